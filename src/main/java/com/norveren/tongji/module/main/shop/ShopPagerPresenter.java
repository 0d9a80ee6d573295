/*
 * Loads tea items page by page, ten at a time, and pushes the results into the shop view. getItems
 * moves the page counter and issues the request. Its listener then either replaces or appends the
 * items, sets the footer to loading, empty or end, and rolls the counter back on error. subscribe
 * starts with a refresh, and unsubscribe does nothing.
 */
package com.norveren.tongji.module.main.shop;

import android.content.Context;

import com.norveren.tongji.entity.CzcMainEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class ShopPagerPresenter implements ShopPagerContract.Presenter {
    private ShopPagerContract.View mContractView;
    private Context mContext;
    /**
     * The page most recently requested, starting at 1; it advances before each load-more request
     * and is rolled back when a request fails.
     */
    private int mPage= 1;

    public ShopPagerPresenter(ShopFrag view) {
        mContractView=view;
        mContext=view.getContext();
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
            // The page is reset before the request, so a refresh always asks for page 1 whatever
            // was loaded before.
            mPage = 1;
        } else{
            mPage++;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<CzcMainEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CzcMainEntity response) {
                if (isRefresh){
                    mContractView.setItems(response.getTea());
                    // The footer is reset to loading on every refresh, which clears an end state
                    // left by an earlier last page.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getTea()==null||response.getTea().size()<1){
                        mContractView.setEmpty();
                        return;
                    }
                }else {
                    mContractView.addItems(response.getTea());
                }
                // A page shorter than the requested size of 10 marks the end: asking for page 3
                // and getting 7 items shows the end footer, while 10 items leaves load-more
                // enabled.
                boolean end = response.getTea().size() < 10;
                if (end) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String message) {
                // The rollback undoes the increment from a failed load-more: a failed request for
                // page 3 returns mPage to 2, so the next load-more asks for page 3 again. A failed
                // refresh leaves it at 1.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(message);
            }
        };

        // The page size of 10 here must match the threshold used for the end check in onNext.
        HttpMethods.getInstance().queryTeaProperty(new ProgressSubscriber<CzcMainEntity>(mSubSreibeListener,mContext,false),mPage,10);
    }
}
