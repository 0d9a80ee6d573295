/*
 * Pairs the certification screen with its presenter: the presenter starts a certification from a
 * name and an ID card number, and the view learns whether it succeeded or failed.
 */
package com.norveren.tongji.module.user.authentication;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface AuthenticationContract {

    interface View extends BaseView {
        /**
         * 实名认证成功
         */
        void setAuthSuccess();

        /**
         * 实名认证失败
         */
        void setAuthFail();
    }

    interface Presenter extends BasePresenter {
        /**
         * 进行实名认证
         */
        void onAuth(String name, String cardSno);
    }
}
