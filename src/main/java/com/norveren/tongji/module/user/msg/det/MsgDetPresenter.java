/*
 * Loads one message's detail for MsgDetActivity. onGetMsgDet sends the id through HttpMethods with
 * a listener wrapped in a ProgressSubscriber. The listener passes the entity to the view's
 * setSuccess, or on error shows the status as an error toast and then calls setFail. subscribe and
 * unsubscribe do nothing, so the activity has to start the load itself.
 */
package com.norveren.tongji.module.user.msg.det;

import android.content.Context;

import com.norveren.tongji.entity.MsgDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class MsgDetPresenter implements MsgDetContract.Presenter {
    private MsgDetContract.View mContract;
    private Context mContext;

    /**
     * The activity serves both as the Context for the progress subscriber and as the view that
     * receives results.
     */
    public MsgDetPresenter(MsgDetActivity view) {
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
    public void onGetMsgDet(String msgId) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<MsgDetEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(MsgDetEntity entity) {
                mContract.setSuccess(entity);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.setFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryMessageListDetail(new ProgressSubscriber<>(mSubSreibeListener,mContext, true),msgId);
    }

}
