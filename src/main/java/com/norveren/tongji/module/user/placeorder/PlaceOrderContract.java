/*
 * Pairs the place-order presenter's two requests, a balance lookup and a payment by cart ids and
 * password, with the view callbacks that report each outcome.
 */
package com.norveren.tongji.module.user.placeorder;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface PlaceOrderContract {

	interface Presenter extends BasePresenter {

		void pay(String cartIds, String payPwd);

		void queryBlance();
	}

	interface View extends BaseView {

		void paySuccess();

		void payFail(String code,String msg);

		void queryBlanceSuccess(double money);

		void queryBlanceFail();
	}
}
