/*
 * Pairs a view with its presenter, which can request version data for a client version or log out;
 * the view receives the version entity, a logout success call or a failure call.
 */
package com.norveren.tongji.module.others.version;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.VersionEntity;

public interface VersionContract {

    interface View extends BaseView {
        //发送version 返回值
        void getVision(VersionEntity entity);
        //登出
        void logoutSuccess();
        //请求失败
        void setFail();
    }

    interface Presenter extends BasePresenter {
        //请求version接口
        void onGetVersion(int clientVersion);
        //点击登出
        void logout();
    }

}
