/*
 * Runs the pay-order screen's two network calls through HttpMethods and forwards each outcome to
 * the view. Each method builds a SubscribeListener whose onNext and onError call the matching view
 * callback, while onStart and onCompleted do nothing. It wraps that listener in a
 * ProgressSubscriber with the activity as its Context and passes it to HttpMethods. The
 * constructor takes the activity itself because it serves as both the view and the Context.
 */
package com.norveren.tongji.module.stores.buytea.payOrder;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class PayOrderPresenter implements PayOrderContract.Presenter {
    private PayOrderContract.View mContractView;
    private Context mContext;

    /**
     * Takes the concrete activity rather than the View interface, because the same object must
     * also be a Context for ProgressSubscriber.
     */
    public PayOrderPresenter(PayOrderActivity view) {
        this.mContractView = view;
        this.mContext = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void pay(String teaId, int quality, String payPwd) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String status) {
                // The server code and status are passed through unchanged; PayOrderActivity uses
                // the code to choose between a retry and an error toast.
                mContractView.payFail(code, status);
            }

            @Override
            public void onNext(CommonEntity response) {
                // The response body is not read; any onNext counts as a successful payment.
                mContractView.paySuccess();
            }
        };
        // teaId, quality and payPwd go to HttpMethods unchanged. quality is the item count taken
        // from the activity's bean.
        HttpMethods.getInstance().pay(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true),
                teaId, quality, payPwd);
    }

    @Override
    public void queryBlance() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.success("查询账户余额失败");
                mContractView.queryBlanceFail();
            }

            @Override
            public void onNext(CommonEntity response) {
                // Only the money field of the response is used. The view compares it with the
                // order total to decide the next step.
                mContractView.queryBlanceSuccess(response.getMoney());
            }
        };
        // The request takes no arguments of its own, only the wrapped subscriber.
        HttpMethods.getInstance().queryMemberMoney(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, false));
    }
}
