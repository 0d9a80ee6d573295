/*
 * Pairs the list screen with its presenter: the presenter drives loading through getItems and
 * reports back through the View callbacks for replacing or appending rows, failure, the spinner
 * and the footer state.
 */
package com.norveren.tongji.module.stores.selltea;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.SellTeaEntity;

import java.util.List;

public interface SellTeaPagerContract {

    interface View extends BaseView {

        void setItems(List<SellTeaEntity.ListBean> entity);

        void addItems(List<SellTeaEntity.ListBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter{

        /**
         * true reloads from page 1; false fetches the following page.
         */
        void getItems(boolean isRefresh);
    }

}
