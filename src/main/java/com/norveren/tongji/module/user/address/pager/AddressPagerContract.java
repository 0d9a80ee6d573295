/*
 * Defines the two sides of the address list screen. The presenter loads pages and deletes
 * addresses, and it reports back through the view's list, failure and loading-state callbacks.
 */
package com.norveren.tongji.module.user.address.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.AddressListEntity;

import java.util.List;

public interface AddressPagerContract {

    interface View extends BaseView {

        void setItems(List<AddressListEntity.AddressBean> AddressPagerBeanList);

        void addItems(List<AddressListEntity.AddressBean> AddressPagerBeanList);

        void getItemsFail(String failMessage);

        void deleteItemsSuccess(int position);

        void deleteFail();

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();

    }

    interface Presenter extends BasePresenter {

        /**
         * true restarts from the first page and replaces the list; false fetches the next page and
         * appends it.
         */
        void getItems(boolean isRefresh);

        void onDeleteItems(int position, String addressId);
    }


}
