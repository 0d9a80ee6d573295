/*
 * Pairs the revoke list screen with its presenter. The presenter pages through orders, sends
 * revoke requests, and reaches the screen only through View.
 */
package com.norveren.tongji.module.stores.revoke.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.RevokeEntity;

import java.util.List;

public interface RevokePagerContract {

    interface View extends BaseView {
        void setItems(List<RevokeEntity.DataBean> entity);

        void addItems(List<RevokeEntity.DataBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();

        /**
         * Called after a revoke request succeeds.
         */
        void onRevokeSuccess();

    }

    interface Presenter extends BasePresenter {
        void getItems(boolean isRefresh);

        /**
         * Sends a revoke for the given order number.
         */
        void setRevoke(String orderSno);
    }

}
