/*
 * Sends the two forget-pay-password requests through HttpMethods and reports each outcome to the
 * view. Each call builds a SubscribeListener whose onNext passes the CommonEntity to the view's
 * success callback, and whose onError shows the server's status text and then calls the failure
 * callback. A ProgressSubscriber wraps that listener, with the activity as its context.
 */
package com.norveren.tongji.module.user.forgetpaypass;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

/**
 * 忘记支付密码
 */

public class ForgetPayPassPresenter  implements  ForgetPayPassContract.Presenter{

    private Context mContext;
    private ForgetPayPassContract.View mContract;

    /**
     * The activity serves both as the Context for the progress subscribers and as the view that
     * receives the callbacks.
     */
    public ForgetPayPassPresenter(ForgetPayPassActivity view) {
        mContext = view;
        mContract = view;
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

            // The failure callback unlocks the get-code label, so the user can request another
            // code right away.
            @Override
            public void onError(String code, String status) {

                ToastUtil.error(status);
                mContract.setGetCodeFail();
            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().getForgetPayCode(
                new ProgressSubscriber(
                        mSubSreibeListener, mContext, true
                ), mobile

        );
    }

    @Override
    public void onUpdate(String mobile, String pass, String code) {

        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.setUpdateSucess(entity);
            }

            // The error text is shown here, and the view's update-failure callback leaves the
            // screen as it is.
            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setUpdateFail();
            }

            @Override
            public void onCompleted() {

            }
        };

        // Arguments are passed in the order mobile, new password, code, which matches the order of
        // onUpdate's parameters.
        HttpMethods.getInstance().saveForgetPayPwd(
                new ProgressSubscriber(
                        mSubSreibeListener, mContext, true
                ), mobile,pass,code
        );
    }
}
