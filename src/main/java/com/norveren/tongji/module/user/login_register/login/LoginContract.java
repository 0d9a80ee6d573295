/*
 * Pairs the login presenter with its view: the presenter takes a mobile number and password, and
 * the view is told of success with a UserInfoEntity, or of failure.
 */
package com.norveren.tongji.module.user.login_register.login;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.UserInfoEntity;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        void onLogin(String mobile, String password);
    }

    interface View extends BaseView {
        void setLoginSucess(UserInfoEntity entity);

        void setLoginFail();
    }
}
