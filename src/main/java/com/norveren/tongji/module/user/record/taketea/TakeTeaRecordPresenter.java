/*
 * Loads record pages for the take-tea screen and reports them to the view. mPage holds the number
 * of the page last requested. A refresh resets it to 1, a load-more increments it before the
 * request, and a failed load-more steps it back. Each result either replaces or extends the view's
 * list. A page shorter than PAGESIZE marks the end of the list.
 */
package com.norveren.tongji.module.user.record.taketea;

import android.content.Context;

import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordPagerContract;

public class TakeTeaRecordPresenter implements BuyTeaRecordPagerContract.Presenter {

    private Context mContext;
    private BuyTeaRecordPagerContract.View mContractView;
    /**
     * mPage is 1-based, and its value here is the page sent in the most recent queryRecord call.
     */
    private int mPage = 1;
    private int PAGESIZE = 10;

    public TakeTeaRecordPresenter(TakeTeaRecordActivity contractView) {
        this.mContractView = contractView;
        mContext = contractView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh, String type, String date) {
        //是否刷新
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // The page is advanced before the request so that the query asks for the next page;
            // onError undoes this if the request fails.
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<BillPagerEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(BillPagerEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getLogs());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // An empty first page returns here, so the footer keeps its empty state and is
                    // not marked as the last page.
                    if (response.getLogs() == null || response.getLogs().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getLogs());
                }
                // Example with PAGESIZE 10: a page of 10 rows leaves load-more open, while a page
                // of 7 rows marks the last page.
                if ((response.getLogs().size() >= PAGESIZE 
                        ? false : true)) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // The rollback is guarded so that a failed refresh keeps mPage at 1. Example:
                // after a failed load of page 3, mPage returns to 2 and the next load-more retries
                // page 3.
                if (mPage > 1) 
                    mPage--;
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);

            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().queryRecord(new ProgressSubscriber(mSubSreibeListener, mContext, false),
                type, date, mPage, PAGESIZE);
    }
}
