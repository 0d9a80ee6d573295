/*
 * Sends pay-password requests for PayPassSetActivity and routes each result to the matching view
 * callback. onSet and onUpdate follow the same steps: build a listener, wrap it in a
 * ProgressSubscriber with the activity as Context, and pass it to HttpMethods with the password
 * values. A response reaches the view's success callback with the returned entity. An error shows
 * the status text as a toast and then reaches the failure callback.
 */
package com.norveren.tongji.module.user.pay_pass_set;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class PayPassSetPresenter implements PayPassSetContract.Presenter {
    private Context mContext;
    private PayPassSetContract.View mContract;

    /**
     * Taking the concrete activity lets one reference serve as both the Context and the view.
     */
    public PayPassSetPresenter(PayPassSetActivity view) {
        this.mContext = view;
        this.mContract = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onSet(String pass) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.setPaySucess(entity);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setPatFail();
            }

            @Override
            public void onCompleted() {
            }
        };

        // Only the new password is sent here, because no old value is involved in set mode.
        HttpMethods.getInstance().savePayPwd(new ProgressSubscriber(mSubSreibeListener, mContext, true),pass);
    }
    @Override
    public void onUpdate(String oldPayPwd, String payPwd) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.updatePaySucess(entity);
            }

            @Override
            public void onError(String code,String status) {
                ToastUtil.error(status);
                // The view reacts by going back to old-password entry, so any error on this
                // request returns the user to the first step.
                mContract.updatePatFail();
            }

            @Override
            public void onCompleted() {
            }
        };

        HttpMethods.getInstance().modifyPayPwd(
                new ProgressSubscriber(mSubSreibeListener, mContext,true),
                oldPayPwd,payPwd);
    }
}
