/*
 * Fetches pages of tea items by name over HTTP, keeping the current page number between calls. It
 * sends each response to the view as a replacement on refresh or an append on load-more, and a
 * page with fewer items than the page size marks the end of the list.
 */
package com.norveren.tongji.module.stores.buytea.pager;

import android.content.Context;

import com.norveren.tongji.entity.BuyTeaEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class BuyTeaPresenter implements BuyTeaPagerContract.Presenter {

    private BuyTeaPagerContract.View mContractView;
    private Context mContext;
    /**
     * Pages start at 1; mPage holds the page last requested.
     */
    private int mPage = 1;
    private int PAGESIZE = 10;

    public BuyTeaPresenter(BuyTeaActivity activity) {
        mContractView = activity;
        mContext = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh, String name) {
        if (isRefresh) {
            // 下拉刷新
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // Load-more increments before the request, so the error handler steps back to retry
            // the same page next time.
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<BuyTeaEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code ,String status) {
                // Never drops below 1: a failed refresh stays at page 1, while a failed load of
                // page 3 returns to 2.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onNext(BuyTeaEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getData());
                    // Resets the footer to loading so load-more works again, unless the empty
                    // check below switches it to empty.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getData() == null || response.getData().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getData());
                }
                // With PAGESIZE 10, a page of 10 items leaves more to load, while 7 items means
                // this was the last page.
                boolean isLastPage = response.getData().size() >= PAGESIZE ? false : true;

                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

        };
        HttpMethods.getInstance().queryBuyTeaList(new ProgressSubscriber(mSubSreibeListener, mContext, false), name, mPage, PAGESIZE);
    }
}
