/*
 * Runs the two network calls for the profile screen and passes each successful response to the
 * view. Each call wraps a listener in a ProgressSubscriber built with the stored context and the
 * caller's loading flag, then hands it to HttpMethods. subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.main.mine;

import android.content.Context;

import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class MinePresenter implements MineContract.Presenter {

    private Context mContext;
    private MineContract.View mContract;

    /**
     * Takes the concrete fragment so it can read its context. It is called from initView, by which
     * point the fragment is attached.
     */
    public MinePresenter(MineFrag view) {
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
    public void getInfo(boolean isShowLoading) {
        SubscribeListener<PersonalEntity> mSubSreibeListener = new SubscribeListener<PersonalEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(PersonalEntity response) {
                mContract.getInfoSuccess(response);
            }

            // Profile errors are swallowed, so the view keeps its previous content.
            @Override
            public void onError(String errorCode, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryPersonData(new ProgressSubscriber<>(mSubSreibeListener, mContext, isShowLoading));
    }

    @Override
    public void getBindStore(boolean isShowLoading) {
        SubscribeListener<TeaStoreDetEntity> mSubSreibeListener = new SubscribeListener<TeaStoreDetEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(TeaStoreDetEntity response) {
                mContract.getBindStoreSuccess(response);
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Unlike getInfo, a failed store lookup is reported with a toast showing the
                // server message.
                ToastUtil.error(msg);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryBindTeaStoreDetail(new ProgressSubscriber<>(mSubSreibeListener, mContext, isShowLoading));
    }
}
