/*
 * Fetches app version data for the main screen. The constructor keeps one MainActivity as both the
 * view to report to and the Context for the request. onGetVersion sends the client version through
 * HttpMethods and routes the result to getVision, or on error shows a toast and then calls
 * setFail.
 */
package com.norveren.tongji.module.others.main;

import android.content.Context;

import com.norveren.tongji.entity.VersionEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.utils.ToastUtil;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mContract;
    private Context mContext;
    //构造方法
    public MainPresenter(MainActivity view) {
        mContract = view;
        mContext = view;
    }
    //请求接口
    @Override
    public void onGetVersion(int clientVersion) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<VersionEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(VersionEntity entity) {
                mContract.getVision(entity);
            }

            @Override
            public void onError(String errorCode, String networkMsg) {
                ToastUtil.error(networkMsg);
                mContract.setFail();
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().queryAppVersion(new ProgressSubscriber<VersionEntity>(mSubSreibeListener, mContext, true),clientVersion);
    }
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {

    }
}
