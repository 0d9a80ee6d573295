/*
 * Defines the two sides of the forget-pay-password screen: the presenter takes the update and
 * get-code requests, and the view receives one success and one failure callback for each.
 */
package com.norveren.tongji.module.user.forgetpaypass;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;

/**
 * 忘记支付密码
 */

public interface ForgetPayPassContract {

    interface View extends BaseView {

        void setUpdateSucess(CommonEntity entity);

        void setUpdateFail();

        void setGetCode(CommonEntity entity);

        void setGetCodeFail();
    }

    interface  Presenter extends BasePresenter {

        void onUpdate(String mobile, String pass, String code);

        void onGetCode(String mobile);
    }

}
