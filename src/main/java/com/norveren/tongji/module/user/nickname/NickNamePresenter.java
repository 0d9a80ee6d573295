/*
 * Sends a new nickname to the server and reports the outcome back to the nickname screen. onUpdate
 * wraps a listener in a ProgressSubscriber and passes it to HttpMethods. A response calls the
 * view's success callback with the nickname that was submitted. An error shows the status text as
 * a toast and then calls the failure callback.
 */
package com.norveren.tongji.module.user.nickname;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class NickNamePresenter implements NickNameContract.Presenter {
    private Context mContext;
    private NickNameContract.View mContract;

    /**
     * The activity is both the Context for the request and the view that receives the callbacks.
     */
    public NickNamePresenter(UpdateNickActivity view) {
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
    public void onUpdate(final String nickName) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity response) {
                mContract.setUpdateSuccess(nickName);
            }

            @Override
            public void onError(String code,String status) {
                ToastUtil.error(status);
                mContract.setUpdateFail();
            }

            @Override
            public void onCompleted() {
            }
        };

        HttpMethods.getInstance().updateNickName(
                new ProgressSubscriber(mSubSreibeListener, mContext,true),nickName);
    }
}
