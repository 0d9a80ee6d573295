/*
 * Sends a QQ or WeChat id update to the server and reports the outcome to the screen. Each update
 * method builds a listener, wraps it in a ProgressSubscriber with the activity as context, and
 * hands it to the shared HttpMethods instance. The listener then calls the matching success or
 * fail method on the view. The subscribe and unsubscribe hooks do nothing.
 */
package com.norveren.tongji.module.user.qq_wx;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class QQ_WxPresenter implements QQ_WxContract.Presenter {

    private Context mContext;
    private QQ_WxContract.View mContract;

    /**
     * The one activity serves both as the Android context for the progress subscriber and as the
     * view that receives results.
     */
    public QQ_WxPresenter(UpdateQQ_WxActivity view) {
        this.mContext = view;
        mContract = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onUpdateQQ(String qq) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity response) {
                // Passes back the value that was submitted, not anything read from the response.
                mContract.setUpdateQQSuccess(qq);
            }

            @Override
            public void onError(String code, String status) {
                // The server's status text is shown as an error toast before the view is told the
                // update failed.
                ToastUtil.error(status);
                mContract.setUpdateQQFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().updateQQ(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), qq);
    }

    @Override
    public void onUpdateWx(String wx) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity response) {
                mContract.setUpdateWxSuccess(wx);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setUpdateWxFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().updateWX(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), wx);
    }
}
