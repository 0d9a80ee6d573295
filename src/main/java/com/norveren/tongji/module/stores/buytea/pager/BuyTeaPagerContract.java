/*
 * Links the tea list screen's view, which replaces, appends or marks list and spinner state, with
 * a presenter that requests pages.
 */
package com.norveren.tongji.module.stores.buytea.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BuyTeaEntity;

import java.util.List;

public interface BuyTeaPagerContract {

    interface View extends BaseView {
        void setItems(List<BuyTeaEntity.DataBean> entity);
        void addItems(List<BuyTeaEntity.DataBean> entity);
        void getItemsFail(String failMessage);
        void showSwipeLoading();
        void hideSwipeLoading();
        void setLoading();
        void setEmpty();
        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter {
        /**
         * isRefresh true restarts from page one; false asks for the page after the last one
         * requested.
         */
        void getItems(boolean isRefresh, String name);
    }
}
