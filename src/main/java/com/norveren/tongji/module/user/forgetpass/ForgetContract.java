/*
 * Declares the two password-reset requests: fetching an SMS code for a number, and updating the
 * password using the number, the new password and the code. Each request has its own success and
 * failure callback on the view.
 */
package com.norveren.tongji.module.user.forgetpass;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;

public interface ForgetContract {

    interface Presenter extends BasePresenter {
        void onUpdate(String mobile, String pass, String code);

        void onGetCode(String mobile);
    }

    interface View extends BaseView {
        void setUpdateSucess(CommonEntity entity);

        void setUpdateFail();

        void setGetCode(CommonEntity entity);

        void setGetCodeFail();
    }
}
