package com.norveren.tongji.module.user.account;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

/**
 * Links the account screen to its presenter: queryBlance starts a balance lookup, and its outcome
 * comes back through the view's success or failure method.
 */
public interface AccountContract {

    interface View extends BaseView {
        void queryBlanceSuccess(double balance);
        void queryBlanceFail();
    }

    interface Presenter extends BasePresenter {
        void queryBlance();
    }
}
