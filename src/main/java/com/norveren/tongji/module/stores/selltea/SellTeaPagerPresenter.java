/*
 * Fetches sell-tea entries page by page, ten at a time, and pushes them to the View. getItems
 * either resets to page 1 for a refresh or advances mPage, then requests that page. The listener
 * uses the isRefresh flag it captured to replace or append rows and marks the last page when fewer
 * than PAGESIZE entries arrive. On error it steps mPage back, so the next load-more asks for the
 * same page again.
 */
package com.norveren.tongji.module.stores.selltea;

import android.content.Context;

import com.norveren.tongji.entity.SellTeaEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class SellTeaPagerPresenter implements SellTeaPagerContract.Presenter {

    private SellTeaPagerContract.View mContractView;

    private Context mContext;

    /**
     * Page last requested, starting at 1; shared by refresh, load-more and the error rollback.
     */
    private int mPage = 1;

    private int PAGESIZE = 10;

    public SellTeaPagerPresenter(SellTeaActivity view) {
        mContractView = view;
        // The activity also serves as the Context handed to ProgressSubscriber.
        mContext = view;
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

        } else {
            // Advanced before the request, so after page 2 a load-more asks for page 3.
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<SellTeaEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(SellTeaEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getList());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // An empty refresh leaves the footer in its empty state and skips the
                    // last-page check.
                    if (response.getList() == null || response.getList().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getList());
                }
                boolean isLastPage = false;
                // With PAGESIZE 10, a page of 10 entries means more may follow, while 7 marks the
                // last page.
                if (response.getList().size() < PAGESIZE) {
                    isLastPage = true;
                }
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the increment of a failed load-more, so a failing page 3 returns mPage to
                // 2; a failed refresh stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().queryIWantSaleTeaList(new ProgressSubscriber<SellTeaEntity>(mSubSreibeListener, mContext, false),mPage,PAGESIZE);
    }
}
