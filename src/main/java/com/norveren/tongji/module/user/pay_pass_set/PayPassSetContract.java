/*
 * Defines the pay-password screen's success and failure callbacks for setting and for changing a
 * password, plus the presenter requests that lead to them.
 */
package com.norveren.tongji.module.user.pay_pass_set;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;

public interface PayPassSetContract {
    interface View extends BaseView {
        void setPaySucess(CommonEntity entity);
        void setPatFail();
        void updatePaySucess(CommonEntity entity);
        void updatePatFail();
    }
    interface Presenter extends BasePresenter {
        void onSet(String pass);
        void onUpdate(String oldPayPwd, String payPwd);
    }
}
