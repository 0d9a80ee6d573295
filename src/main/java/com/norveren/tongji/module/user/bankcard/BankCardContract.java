/*
 * Pairs the bank card screen with its presenter: the presenter fetches card details, and the view
 * receives either the resulting entity or a failure signal.
 */
package com.norveren.tongji.module.user.bankcard;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BankCardEntity;

/**
 * Description: 银行卡管理
 */
public interface BankCardContract {

    interface View extends BaseView {

        /**
         * 获取成功
         */
        void getSuccess(BankCardEntity entity);

        /**
         * 获取失败
         */
        void getFail();
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取银行卡详情
         */
        void getDet();
    }
}
