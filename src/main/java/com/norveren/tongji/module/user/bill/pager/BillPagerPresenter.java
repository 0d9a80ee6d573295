/*
 * Loads bill records in pages of ten for a type and a month string and pushes the results into the
 * view. Its only state between calls is the current page number: a refresh resets it to one and
 * shows the spinner, a load-more raises it, and a failure rolls it back. The response callback
 * either replaces or appends rows, and it marks the list finished when a page comes back short.
 */
package com.norveren.tongji.module.user.bill.pager;

import android.content.Context;

import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class BillPagerPresenter implements BillPagerContract.Presenter {

    private BillPagerContract.View mContractView;
    private Context mContext;
    /**
     * The page to request next; it starts at one and never drops below one.
     */
    private int mPage = 1;

    public BillPagerPresenter(BillPagerActivity contractView) {
        mContractView = contractView;
        mContext = contractView;
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh, String type,String date) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // The page is advanced before the request goes out, so onError has to undo it on
            // failure.
            mPage++;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<BillPagerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(BillPagerEntity response) {

                // On a refresh, rows are replaced, the footer is reset to loading and the spinner
                // stops. An empty or missing list instead leaves the footer empty and skips the
                // last-page check.
                if (isRefresh) {
                    mContractView.setItems(response.getLogs());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if(response.getLogs() == null || response.getLogs().size() < 1){
                        mContractView.setEmpty();
                        return;
                    }
                }else{
                    mContractView.addItems(response.getLogs());
                }
                // Fewer than ten rows, the page size sent below, means there is no further page:
                // seven rows on page two end the list.
                boolean isLastPage = response.getLogs().size() < 10 ? true : false;
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the earlier increment: a failed request for page three sets the counter
                // back to two, so the next load-more retries page three.
                if (mPage > 1) {
                    mPage --;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

        };

        // ProgressSubscriber wraps the listener with the screen's context, and the request carries
        // type, date, the current page and a fixed size of ten.
        HttpMethods.getInstance().queryRecord(
                new ProgressSubscriber(mSubSreibeListener, mContext, false),
                type,
                date,
                mPage,10);
    }

}
