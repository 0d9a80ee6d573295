/*
 * Pairs the bill pager screen with its presenter. The presenter makes one getItems call per
 * refresh or per page, and the view gets the results through replace, append, spinner and footer
 * callbacks.
 */
package com.norveren.tongji.module.user.bill.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BillPagerEntity;

import java.util.List;

public interface BillPagerContract {

    interface View extends BaseView {

        void setItems(List<BillPagerEntity.LogsBean> entity);

        void addItems(List<BillPagerEntity.LogsBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();

    }

    interface Presenter extends BasePresenter {

        void getItems(boolean isRefresh, String type, String date);

    }

}
