/*
 * Sends the two password-reset requests through the shared HttpMethods instance and reports each
 * result to the activity. Each method builds its own listener. A received entity goes to the
 * matching success callback. An error shows the server's status text as a toast and then calls the
 * matching failure callback. Both methods pass the activity as context to a ProgressSubscriber,
 * with the flag set to true.
 */
package com.norveren.tongji.module.user.forgetpass;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class ForgetPresenter implements ForgetContract.Presenter {
    private Context mContext;
    private ForgetContract.View mContract;

    /**
     * One reference serves as the Context for the progress subscriber and as the view for the
     * callbacks.
     */
    public ForgetPresenter(ForgetPassActivity view) {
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
    public void onGetCode(String mobile) {
        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                // Success makes the activity set pressSend, disable the code button and start its
                // countdown.
                mContract.setGetCode(entity);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                // The failure callback clears pressSend and enables the code button again, so a
                // failed request lets the user ask again at once.
                mContract.setGetCodeFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().getForgetCheckCode(
                new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext,true),mobile);
    }

    @Override
    public void onUpdate(String mobile, String pass, String code) {
        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                // Success makes the activity show a toast and close itself.
                mContract.setUpdateSucess(entity);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setUpdateFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        // The arguments are passed in the order mobile, pass, code, the same order that onUpdate
        // receives them in.
        HttpMethods.getInstance().forgetPass(
                new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), mobile, pass, code);
    }
}
