/*
 * Pairs the register presenter with its view: the presenter requests an SMS code for a mobile
 * number and submits registration with mobile, password, code and invite code. The view hears
 * success or failure for each of the two requests.
 */
package com.norveren.tongji.module.user.login_register.register;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.UserInfoEntity;

public interface RegisterContract {

    interface Presenter extends BasePresenter {
        void onGetCode(String mobile);

        void onRegister(String mobile, String pass, String codeString, String invitCode);
    }

    interface View extends BaseView {
        void setRegisterSucess(UserInfoEntity userInfoEntity);

        void setRegisterFail();

        void setGetCode(CommonEntity entity);

        void setGetCodeFail();
    }
}
