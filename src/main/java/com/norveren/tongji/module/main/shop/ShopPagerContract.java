/*
 * Defines the calls between the shop list screen and its presenter. The presenter fetches pages
 * through getItems, and the view receives replaced or appended items and spinner and footer state
 * changes.
 */
package com.norveren.tongji.module.main.shop;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CzcMainEntity;

import java.util.List;

public interface ShopPagerContract {
    //V
    interface View extends BaseView {
        void setItems(List<CzcMainEntity.TeaBean> entity);

        void addItems(List<CzcMainEntity.TeaBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();


        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }

    //Presenter
    interface Presenter extends BasePresenter {
        /**
         * isRefresh true restarts from page 1 and replaces the list; false fetches the next page
         * and appends it.
         */
        void getItems(boolean isRefresh);
    }
}
