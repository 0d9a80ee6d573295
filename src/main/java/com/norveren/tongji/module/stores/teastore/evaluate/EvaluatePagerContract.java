/*
 * Defines the calls between the evaluation list screen and its presenter. The presenter fetches a
 * store's evaluations by page, and the view receives replaced or appended rows plus changes to the
 * spinner and footer state.
 */
package com.norveren.tongji.module.stores.teastore.evaluate;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.EvaluatePagerEntity;

import java.util.List;

public interface EvaluatePagerContract {

    interface Presenter extends BasePresenter {
        void getItems(int storeId, boolean isRefresh);
    }

    interface View extends BaseView {
        void setItems(List<EvaluatePagerEntity.EvaluateBean> entity);

        void addItems(List<EvaluatePagerEntity.EvaluateBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }
}
