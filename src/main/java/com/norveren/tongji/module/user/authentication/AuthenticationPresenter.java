/*
 * Sends the certification request through HttpMethods and turns its outcome into view callbacks.
 * Any response delivered to onNext counts as success. An error shows its status text as a toast
 * before setAuthFail is called.
 */
package com.norveren.tongji.module.user.authentication;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class AuthenticationPresenter implements AuthenticationContract.Presenter {
    private AuthenticationContract.View mContract;
    private Context mContext;

    /**
     * Takes the activity itself, so one object serves as the view for callbacks and as the context
     * for the progress subscriber.
     */
    public AuthenticationPresenter(AuthenticationActivity view) {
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
    public void onAuth(String name, String cardSno) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                mContract.setAuthSuccess();
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setAuthFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        // Each call builds a fresh listener and subscriber, so repeated submits start separate
        // requests.
        HttpMethods.getInstance().updateCertificated(new ProgressSubscriber<>(mSubSreibeListener, mContext, true), name, cardSno);
    }
}
