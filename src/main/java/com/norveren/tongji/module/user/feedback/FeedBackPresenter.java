/*
 * Sends feedback text to the server through the shared HttpMethods instance and routes the reply
 * to the view. The listener passes a received entity to setSuccess. On an error it shows a toast
 * and then calls setFail. A ProgressSubscriber wraps the listener, with the activity as its
 * context.
 */
package com.norveren.tongji.module.user.feedback;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class FeedBackPresenter implements FeedBackContract.Presenter {
    private Context mContext;
    private FeedBackContract.View mContract;

    /**
     * Takes the concrete activity so that one reference serves both as the Context for the
     * progress subscriber and as the target of the view callbacks.
     */
    public FeedBackPresenter(FeedBackActivity view) {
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
    public void onFeedBack(String content) {
        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.setSuccess(entity);
            }

            @Override
            public void onError(String code, String status) {
                // The server's status text is shown as it arrives, before the view is told of the
                // failure.
                ToastUtil.error(status);
                mContract.setFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().feedBack(
                new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), content);
    }
}
