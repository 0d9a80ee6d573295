/*
 * Fetches the address list ten items per page and deletes addresses over HTTP, passing the results
 * to the view. mPage is the page counter shared by list requests: a refresh resets it to 1, a
 * load-more increments it before sending, and a failed request steps it back. Each response
 * decides whether the list footer shows loading, empty or last page. subscribe starts the first
 * refresh, and unsubscribe does nothing.
 */
package com.norveren.tongji.module.user.address.pager;

import android.content.Context;

import com.norveren.tongji.entity.AddressListEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class AddressPagerPresenter implements AddressPagerContract.Presenter {

    private Context mContext;
    private AddressPagerContract.View mContractView;

    /**
     * 1-based page number sent with each list request.
     */
    private int mPage = 1;

    public AddressPagerPresenter(AddressPagerActivity activity) {
        mContractView = activity;
        mContext = activity;
    }

    @Override
    public void subscribe() {
        getItems(true);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh) {

        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        }else{
            // Incremented before the request so the call below asks for the next page; onError
            // undoes this.
            mPage++;
        }

        SubscribeListener<AddressListEntity> mSubSreibeListener = new SubscribeListener<AddressListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String status) {
                // Rolls back a load-more increment so the same page is retried next time. For
                // example, if page 3 fails, mPage goes from 3 back to 2, and the next load-more
                // asks for 3 again. It never drops below 1.
                if(mPage > 1){
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onNext(AddressListEntity response) {
                if(isRefresh){
                    mContractView.setItems(response.getAddress());
                    // After a refresh the footer is set to loading so load-more can work, then
                    // switched to empty just below if the page has no rows.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if(null == response.getAddress() || response.getAddress().size() < 1){
                        mContractView.setEmpty();
                        return;
                    }
                }else{
                    mContractView.addItems(response.getAddress());
                }
                // a page shorter than the page size is the last one
                if(response.getAddress().size() < 10){
                    mContractView.setLoadMoreIsLastPage();
                }
            }
        };

        // Sends the current page and a page size of 10, which the last-page check above relies on.
        HttpMethods.getInstance().queryMemberAddressList(new ProgressSubscriber<>(mSubSreibeListener, mContext,false),mPage,10);
    }


    @Override
    public void onDeleteItems(final int position, final String addressId) {

        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContractView.deleteFail();
            }

            @Override
            public void onNext(CommonEntity response) {

                // position is the one passed in when the delete was requested, and the view
                // removes that index from its list.
                mContractView.deleteItemsSuccess(position);

            }
        };

        HttpMethods.getInstance().deleteAddress(new ProgressSubscriber<>(mSubSreibeListener, mContext,true),addressId);
    }

}
