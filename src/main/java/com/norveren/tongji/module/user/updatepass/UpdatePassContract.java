/*
 * Pairs the change-password page with its presenter: the presenter sends the old and new
 * passwords, and the view hears success with the response entity, or failure.
 */
package com.norveren.tongji.module.user.updatepass;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;

public interface UpdatePassContract {

    interface Presenter extends BasePresenter {
        void onUpdate(String oldPass, String newPass);
    }

    interface View extends BaseView {
        void setUpdateSucess(CommonEntity entity);

        void setUpdateFail();
    }
}
