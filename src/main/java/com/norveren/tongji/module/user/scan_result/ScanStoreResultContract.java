/*
 * Pairs the store-scan screen's view callbacks with its presenter requests, and the presenter
 * shown answers each request through a success or fail callback.
 */
package com.norveren.tongji.module.user.scan_result;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.ScanResultEntity;

public interface ScanStoreResultContract {
    interface View extends BaseView {
        void getDetSuccess(ScanResultEntity entity);

        void getDetFail();

        void bindSuccess();

        void bindFail();

        void evaluateSuccess();

        void evaluateFail();
    }

    interface Presenter extends BasePresenter {

        void getDet(String userId);

        /**
         * Takes the user id as bussId, matching the order in which the activity passes its
         * arguments.
         */
        void bindMemr(String bussId, String storeId, String mobile);

        void evaluate(float servicePoint, String storeId, String mark);

    }
}
