/*
 * Defines the presenter and view roles used by both the invoice history screen and the invoice
 * management screen. The presenter fetches pages through getItems. The view receives a replaced
 * first page with a default address, appended pages, failures, spinner changes and footer states.
 */
package com.norveren.tongji.module.user.invoice.history;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.InvoicePagerEntity;

import java.util.List;

public interface InvoiceHistoryContract {

    interface Presenter extends BasePresenter {

        void getItems(int flag, boolean isRefresh);
    }

    interface View extends BaseView {

        void setItems(List<InvoicePagerEntity.InvoiceBean> entity, InvoicePagerEntity.AddressBean defaultAddress);

        void addItems(List<InvoicePagerEntity.InvoiceBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();

    }


}
