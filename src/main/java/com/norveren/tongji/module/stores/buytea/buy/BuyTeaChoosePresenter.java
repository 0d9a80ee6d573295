/*
 * Turns the screen's two requests into HTTP calls through the HttpMethods singleton. Each call is
 * wrapped in a ProgressSubscriber built around a SubscribeListener. onNext forwards to the view's
 * success callback. onError shows the status text as an error toast and then calls the view's
 * failure callback. One activity serves as both the view and the Context.
 */
package com.norveren.tongji.module.stores.buytea.buy;

import android.content.Context;

import com.norveren.tongji.entity.ChooseSpecEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class BuyTeaChoosePresenter implements BuyTeaChooseContract.Presenter {
    private BuyTeaChooseContract.View mContractView;
    private Context mContext;

    /**
     * The activity is kept twice: as the callback target and as the Context handed to each
     * ProgressSubscriber.
     */
    public BuyTeaChoosePresenter(BuyTeaChooseActivity activty) {
        mContractView = activty;
        mContext = activty;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void addShopCart(String id, int qualit, String size) {
        SubscribeListener mSubSreibeListener =
                new SubscribeListener<CommonEntity>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(CommonEntity response) {
                        // The response body is ignored; any onNext counts as success.
                        mContractView.addShopCartSuccess();
                    }

                    @Override
                    public void onError(String code, String status) {
                        // The error toast is shown here, which is why the view's failure methods
                        // can stay empty.
                        ToastUtil.error(status);
                        mContractView.addShopCarFail(status);
                    }

                    @Override
                    public void onCompleted() {

                    }
                };
        // Arguments go in the order id, quantity, size.
        HttpMethods.getInstance().addBuyCart(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), id, qualit, size);
    }

    @Override
    public void chooseSpec(String id, String size) {
        SubscribeListener mSubSreibeListener =
                new SubscribeListener<ChooseSpecEntity>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(ChooseSpecEntity response) {
                        mContractView.chooseSpecSuccess(response);
                    }

                    @Override
                    public void onError(String code, String status) {
                        ToastUtil.error(status);
                        mContractView.chooseSpecFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                };
        // The result arrives in chooseSpecSuccess, which stores it and fills the screen.
        HttpMethods.getInstance().queryTeaSize(new ProgressSubscriber<ChooseSpecEntity>(mSubSreibeListener, mContext, true), id, size);
    }
}
