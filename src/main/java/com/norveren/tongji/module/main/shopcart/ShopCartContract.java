/*
 * Pairs the shopping-cart screen with its presenter. The presenter loads pages of cart entries,
 * deletes the checked ones and picks the checked ones for settlement, and it reports each outcome
 * through the View callbacks. setItems replaces the list on a refresh, and addItems appends a
 * later page.
 */
package com.norveren.tongji.module.main.shopcart;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.ShopCartEntity;

import java.util.List;

public interface ShopCartContract {

    interface View extends BaseView {
        void setItems(List<ShopCartEntity.DataBean> entity);

        void addItems(List<ShopCartEntity.DataBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();

        void deleteSuccess();

        void deleteFail();

        void settlment(List<ShopCartEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter {
        void getItems(boolean isRefresh);

        void deleteItems(List<ShopCartEntity.DataBean> checkCart);

        void settlmentItems(List<ShopCartEntity.DataBean> checkCart);
    }
}
