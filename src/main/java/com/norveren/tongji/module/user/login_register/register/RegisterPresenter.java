/*
 * Sends the two register-screen requests through HttpMethods and passes their outcomes to the
 * view. onGetCode and onRegister each build a SubscribeListener, wrap it in a ProgressSubscriber
 * with the fragment's context, and pass it to getCode or register. A result goes to setGetCode or
 * setRegisterSucess. An error shows the status as a toast, then calls the matching fail method.
 * subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.user.login_register.register;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class RegisterPresenter implements RegisterContract.Presenter {
    private Context mContext;
    private RegisterContract.View mContract;

    /**
     * The context is taken from the fragment at construction, so the fragment must be attached by
     * then or the ProgressSubscribers receive a null context.
     */
    public RegisterPresenter(RegisterFragment view) {
        this.mContext = view.getContext();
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
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.setGetCode(entity);
            }

            // Calling setGetCodeFail clears pressSend in the fragment, so the user can request
            // again.
            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setGetCodeFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        // mobile arrives already passed through MobileUtil.encryptPhone by the fragment.
        HttpMethods.getInstance().getCode(new ProgressSubscriber<>(mSubSreibeListener, mContext,
                true), mobile);
    }

    @Override
    public void onRegister(String mobile, String pass, String code, String invitCode) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<UserInfoEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(UserInfoEntity entity) {
                mContract.setRegisterSucess(entity);
            }

            // Inside this listener, code is the error code given to onError; it shadows
            // onRegister's verification-code parameter.
            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setRegisterFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().register(new ProgressSubscriber<>(mSubSreibeListener, mContext,
                true), mobile, pass, code, invitCode);
    }
}
