/*
 * Loads invoice records for the history screen ten at a time and pushes them into the view.
 * getItems first moves the shared page counter, then sends the request with a listener. On refresh
 * the listener replaces the list; on load-more it appends, and it marks the footer as finished
 * when a page comes back short. A failed request moves the counter back, so the next load-more
 * asks for the same page again.
 */
package com.norveren.tongji.module.user.invoice.history;

import android.content.Context;

import com.norveren.tongji.entity.InvoicePagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class InvoiceHistoryPresenter implements InvoiceHistoryContract.Presenter {

    private InvoiceHistoryContract.View mContractView;
    private Context mContext;
    /**
     * Page last requested, starting at 1; refresh resets it and load-more raises it before the
     * request goes out.
     */
    private int mPage = 1;

    public InvoiceHistoryPresenter(InvoiceHistoryActivity activity) {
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
    public void getItems(final int flag, final boolean isRefresh) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            mPage++;
        }


        SubscribeListener mSubSreibeListener = new SubscribeListener<InvoicePagerEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(InvoicePagerEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getModels(), response.getDefaultAddress());
                    // Puts the footer back into its loading state after a refresh, before the
                    // empty check below may replace that with setEmpty.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();

                    if (response.getModels() == null || response.getModels().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }

                } else {
                    mContractView.addItems(response.getModels());
                }

                // fewer items than a full page means there is nothing more to load
                if (response.getModels().size() < 10) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String message) {
                // Example: load-more raised the counter from 2 to 3 and the request fails, so it
                // returns to 2 and the next load-more retries page 3. A failed refresh stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(message);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryInvoiceHistoryList(new ProgressSubscriber<>(mSubSreibeListener, mContext, false), flag, mPage, 10);
    }

}
