/*
 * Pairs the tea market list presenter with its view. The presenter fetches one page of listings
 * for the current filter values. The view receives either a full replacement list or an appended
 * page, plus the refresh, footer-loading, empty and last-page states.
 */
package com.norveren.tongji.module.stores.buytea.det.markets;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BuyTeaMarketsEntity;

import java.util.List;

public interface BuyTeaMarketsPagerContract  {

    interface Presenter extends BasePresenter {
        /**
         * When isRefresh is true the presenter restarts from the first page; when false it asks
         * for the next page.
         */
        void getItems(boolean isRefresh,String teaId, String size, int priceFlg, int wareId, int qualty);
    }

    interface View extends BaseView {
        void setItems(List<BuyTeaMarketsEntity.DataBean> items);
        void addItems(List<BuyTeaMarketsEntity.DataBean> items);
        void getItemsFail(String failMessage);
        void showSwipeLoading();
        void hideSwipeLoading();
        void setLoading();
        void setEmpty();
        void setLoadMoreIsLastPage();
    }


}
