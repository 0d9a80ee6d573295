/*
 * Pairs the main screen with its presenter: the presenter requests version data for a client
 * version, and the view receives the entity or a failure call.
 */
package com.norveren.tongji.module.others.main;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.VersionEntity;

public  interface MainContract {
    //V
    interface View extends BaseView {
        //发送version 返回值
        void getVision(VersionEntity entity);
        //请求失败
        void setFail();
    }
    //P
    interface Presenter extends BasePresenter {
        //请求version接口
        void onGetVersion(int clientVersion);
    }

}
