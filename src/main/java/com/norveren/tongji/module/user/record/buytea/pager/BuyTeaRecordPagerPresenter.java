/*
 * Loads purchase records page by page and feeds them to the list screen. It keeps the current page
 * number across calls: a refresh resets it to 1, a load-more moves it forward before the request,
 * and a failed request moves it back. Each call sends type, date, page and a page size of 10
 * through HttpMethods, and the listener reacts to the result.
 */
package com.norveren.tongji.module.user.record.buytea.pager;

import android.content.Context;

import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class BuyTeaRecordPagerPresenter implements BuyTeaRecordPagerContract.Presenter {
    private BuyTeaRecordPagerContract.View mContractView;
    private Context mContext;

    /**
     * 1-based number of the most recently requested page, shared by all getItems calls.
     */
    private int mPage = 1;
    private int PAGESIZE = 10;

    public BuyTeaRecordPagerPresenter(BuyTeaRecordActivity activity) {
        this.mContractView = activity;
        this.mContext = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh, String type, String date) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // The increment happens before the request, so the query below already carries the new
            // page.
            mPage = mPage + 1;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<BillPagerEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(BillPagerEntity response) {
                // On refresh the list is replaced and the footer is set to loading; an empty first
                // page then sets the empty footer and returns before the last-page check.
                if (isRefresh) {
                    mContractView.setItems(response.getLogs());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getLogs() == null || response.getLogs().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getLogs());
                }

                // A short page marks the end: with page size 10, a page of 7 records triggers the
                // last-page footer, while exactly 10 leaves load-more on.
                boolean isLastPage = response.getLogs().size() < PAGESIZE;
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the earlier increment: if page 3 fails, mPage returns to 2 so the next
                // load-more asks for 3 again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage = mPage - 1;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryRecord(new ProgressSubscriber<BillPagerEntity>(mSubSreibeListener, mContext, false)
                , type, date, mPage, PAGESIZE);
    }
}
