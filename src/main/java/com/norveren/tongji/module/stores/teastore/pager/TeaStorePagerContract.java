/*
 * Pairs the store-list screen with its presenter. The presenter's getItems fetches one page, and
 * the view receives either a full replacement through setItems or appended rows through addItems.
 * The view also gets calls for the pull spinner, the footer's loading, empty and last-page states,
 * and failure.
 */
package com.norveren.tongji.module.stores.teastore.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.TeaStoresEntity;

import java.util.List;

public interface TeaStorePagerContract {
    interface View extends BaseView {
        void setItems(List<TeaStoresEntity.StoreListBean> data);

        void addItems(List<TeaStoresEntity.StoreListBean> data);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter {
        void getItems(boolean needRefresh, double lat, double lng, String provinceId, String cityId);

    }
}
