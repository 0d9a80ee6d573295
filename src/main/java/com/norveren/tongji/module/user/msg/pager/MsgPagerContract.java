/*
 * Defines how the message list presenter drives its view. getItems(true) reloads page one and ends
 * in setItems, and getItems(false) fetches the next page and ends in addItems. The remaining view
 * methods switch the swipe spinner and the list footer state.
 */
package com.norveren.tongji.module.user.msg.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.MsgPagerEntity;

import java.util.List;

public interface MsgPagerContract {
    interface View extends BaseView {
        void setItems(List<MsgPagerEntity.MessagesBean> entity);
        void addItems(List<MsgPagerEntity.MessagesBean> entity);
        void getItemsFail(String failMessage);
        void showSwipeLoading();
        void hideSwipeLoading();
        void setLoading();
        void setEmpty();
        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter {
        void getItems(boolean isRefresh);
    }
}
