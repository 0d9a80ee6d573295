/*
 * Links the withdrawal screen to its presenter. getDet loads withdrawal details, answered by
 * getSuccess or getFail. withDraw submits an amount and a pay password, answered by
 * withDrawSuccess or by withFail with the server's code and message.
 */
package com.norveren.tongji.module.user.account.cash_draw;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CashDrawEntity;

public interface CashDrawContract {
    interface View extends BaseView {
        void getSuccess(CashDrawEntity entity);
        void getFail();
        void withDrawSuccess();
        void withFail(String code,String msg);
    }

    interface Presenter extends BasePresenter {
        void getDet();
        void withDraw(String money,String payPass);
    }

}
