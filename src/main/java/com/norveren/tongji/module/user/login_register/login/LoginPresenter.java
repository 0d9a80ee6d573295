/*
 * Sends the login request for LoginFragment and reports the result back to it. onLogin wraps a
 * listener in a ProgressSubscriber and hands it to HttpMethods.login. On success the returned
 * UserInfoEntity goes to setLoginSucess, and on error the status string is shown as an error
 * toast. subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.user.login_register.login;

import android.content.Context;

import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class LoginPresenter implements LoginContract.Presenter {
    private Context mContext;
    private LoginContract.View mContract;

    /**
     * The context is read from the fragment at construction, so the fragment should already be
     * attached; an unattached fragment returns a null context.
     */
    public LoginPresenter(LoginFragment view) {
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
    public void onLogin(String mobile, String pass) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<UserInfoEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                mContract.setLoginSucess(userInfoEntity);
            }

            // Only the status text is used; the code argument is ignored here.
            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().login(new ProgressSubscriber<>(mSubSreibeListener, mContext,
                true), mobile, pass);
    }
}
