/*
 * Sends a change-password request for the logged-in user and reports the outcome to the page. The
 * account sent is the stored "mobile" value from UserInfoUtil, not anything typed on the page.
 * Results come back through a SubscribeListener wrapped in a ProgressSubscriber. onNext maps to
 * success, and onError shows the server's status text in a toast, then maps to failure.
 */
package com.norveren.tongji.module.user.updatepass;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;

public class UpdatePassPresenter implements UpdatePassContract.Presenter {
    private Context mContext;
    private UpdatePassContract.View mContract;

    /**
     * Takes the activity itself, which serves both as the Context for the progress subscriber and
     * as the view that receives the callbacks.
     */
    public UpdatePassPresenter(UpdatePassActivity view) {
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
    public void onUpdate(String oldPass, String newPass) {
        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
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
        HttpMethods.getInstance().modifyPwd(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true),
                UserInfoUtil.getUserValue("mobile"), oldPass, newPass);
    }
}
