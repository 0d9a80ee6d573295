/*
 * Declares the two sides of the pay-order screen: the view receives balance and payment results,
 * and the presenter issues the balance query and the payment.
 */
package com.norveren.tongji.module.stores.buytea.payOrder;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface PayOrderContract {
    interface View extends BaseView {
        void paySuccess();

        void payFail(String code, String msg);

        void queryBlanceSuccess(double money);

        void queryBlanceFail();
    }

    interface Presenter extends BasePresenter {
        void pay(String teaId, int quality, String payPwd);
        void queryBlance();
    }
}
