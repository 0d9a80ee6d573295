/*
 * Runs the two network calls of the sell-info screen and forwards their results to the view. Each
 * method builds a SubscribeListener, wraps it in a ProgressSubscriber with the activity context,
 * and hands it to the shared HttpMethods instance. onNext and onError then call back into the
 * activity. subscribe and unsubscribe do nothing, so no request is cancelled here.
 */
package com.norveren.tongji.module.stores.selltea.sellinfo;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.SellInfoEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class SellTeaInfoPresenter implements SellTeaInfoContract.Presenter {

    private SellTeaInfoContract.View mContractView;
    private Context mContext;

    /**
     * Takes the activity itself, which serves both as the view for callbacks and as the Context
     * for the subscribers.
     */
    public SellTeaInfoPresenter(SellTeaInfoActivity context) {
        mContractView = context;
        mContext = context;
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet(int id) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<SellInfoEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(SellInfoEntity response) {
                // The response is passed on unchanged, even if it is null; getSuccess checks for
                // null itself.
                mContractView.getSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                // The code and message go straight to getFail, which acts only on code 5700.
                mContractView.getFail(code, status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().saleTea(new ProgressSubscriber<SellInfoEntity>(mSubSreibeListener,mContext, true),id);
    }

    @Override
    public void confirmSaleTea(String wareHouseId, String typeCd, String price, int amount) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                // The CommonEntity body is not read, so any successful response counts as a
                // confirmed sale.
                mContractView.confirmSaleTeaSuccess();
            }

            @Override
            public void onError(String code, String status) {
                // The view is told first, and then the status text is shown as an error toast.
                mContractView.confirmSaleTeaFail();
                ToastUtil.error(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().confirmSaleTea(new ProgressSubscriber<CommonEntity>(mSubSreibeListener,mContext, true),
                wareHouseId, typeCd, price, amount);
    }
}
