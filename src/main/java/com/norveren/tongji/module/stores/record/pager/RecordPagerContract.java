/*
 * Pairs the record list screen with its presenter. The presenter drives the screen only through
 * these View methods, and the screen asks for data only through getItems.
 */
package com.norveren.tongji.module.stores.record.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CzcRecordEntity;

import java.util.List;

public interface RecordPagerContract {

    interface View extends BaseView {
        void setItems(List<CzcRecordEntity> entity);
        void addItems(List<CzcRecordEntity> entity);
        void getItemsFail(String failMessage);
        void showSwipeLoading();
        void hideSwipeLoading();
        void setLoading();
        void setEmpty();
        void setLoadMoreIsLastPage();
    }
    interface Presenter extends BasePresenter {
        /**
         * True reloads from page 1, and false asks for the next page.
         */
        void getItems(boolean isRefresh);
    }

}
