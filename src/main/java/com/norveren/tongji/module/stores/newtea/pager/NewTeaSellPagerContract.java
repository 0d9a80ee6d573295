/*
 * Defines the calls between the new tea sale list screen and its presenter. The presenter pushes
 * header data, item pages and loading states into View, and View asks Presenter for a refresh or
 * the next page through getItems.
 */
package com.norveren.tongji.module.stores.newtea.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.NewTeaSellEntity;

import java.util.List;

public interface NewTeaSellPagerContract {

    interface View extends BaseView {

        void setItems(List<NewTeaSellEntity.ModelsBean> entity);

        void addItems(List<NewTeaSellEntity.ModelsBean> entity);
        void getHead(NewTeaSellEntity entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();


    }

    interface Presenter extends BasePresenter {

        /**
         * true reloads from the first page, false fetches the next one.
         */
        void getItems(boolean isRefresh);


    }
}
