/*
 * Defines the view and presenter roles for the order list screen. The view receives whole or
 * appended pages, spinner and footer states and failures. The presenter needs only a single query
 * call that carries the refresh flag and the filter.
 */
package com.norveren.tongji.module.user.member.order;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.OrderPagerEntity;

import java.util.List;

public interface OrderPagerContract {

    interface View extends BaseView {
        void getItemsFail(String failMessage);

        void setItems(List<OrderPagerEntity.OrderBean> entity);

        void addItems(List<OrderPagerEntity.OrderBean> entity);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter {
        /**
         * When isRefresh is true the query restarts at page 1; otherwise it fetches the following
         * page.
         */
        void getItems(boolean isRefresh, int flg, int memberId, String date);
    }
}
