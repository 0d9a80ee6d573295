/*
 * Contract between the recharge screen and its presenter: the presenter takes the entered amount,
 * and the view receives the generated payment order.
 */
package com.norveren.tongji.module.user.account.recharge;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.AliPayEntity;

public interface RechargeContract {

    interface View extends BaseView {
        void getOrderSuccess(AliPayEntity entity);
    }

    interface Presenter extends BasePresenter {
        void recharge(String money);
    }
}
