/*
 * Serves the settings screen with two network calls through HttpMethods: onGetVersion queries
 * version data for a given client version, and logout calls loginOut. Each builds a listener that
 * maps success to a view callback. The SettingActivity given to the constructor acts as both that
 * view and the request Context.
 */
package com.norveren.tongji.module.others.version;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.VersionEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.module.others.SettingActivity;
import com.norveren.tongji.utils.ToastUtil;

public class VersionPresenter implements VersionContract.Presenter {
    private VersionContract.View mContract;
    private Context mContext;
    //构造方法
    public VersionPresenter(SettingActivity view) {
        mContract = view;
        mContext = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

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

    //点击登出
    @Override
    public void logout() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {

            }

            // The CommonEntity contents are not read, so any successful reply counts as a logout.
            @Override
            public void onNext(CommonEntity entity) {
                mContract.logoutSuccess();
            }

            @Override
            public void onError(String errorCode, String networkMsg) {
                ToastUtil.error(networkMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().loginOut(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true));
    }
}
