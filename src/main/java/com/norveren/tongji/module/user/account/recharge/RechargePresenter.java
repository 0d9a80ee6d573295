/*
 * Presenter that requests a payment order for a recharge amount and passes the result to the view.
 * A request failure is reported only as an error toast. subscribe and unsubscribe are empty, so no
 * request is tracked or cancelled with the view's lifecycle.
 */
package com.norveren.tongji.module.user.account.recharge;

import android.content.Context;

import com.norveren.tongji.entity.AliPayEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class RechargePresenter implements RechargeContract.Presenter {
    private Context mContext;
    private RechargeContract.View mContractView;

    /**
     * The activity serves as both the Context for the progress subscriber and the contract view.
     */
    public RechargePresenter(RechargeActivity activity) {
        mContext = activity;
        mContractView = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * 生成支付宝订单
     */
    @Override
    public void recharge(String money) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<AliPayEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(AliPayEntity response) {
                mContractView.getOrderSuccess(response);
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onCompleted() {
            }
        };
        // The amount string is sent exactly as the view validated it. The ProgressSubscriber uses
        // mContext to show progress while the order is generated.
        HttpMethods.getInstance().generateAliPayInfo(
                new ProgressSubscriber(mSubSreibeListener, mContext, true), money);
    }
}
