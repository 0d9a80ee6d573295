/*
 * Loads the new tea sale list page by page, ten items per request, and feeds the results to the
 * contract view. mPage is the only state: a refresh resets it to 1 and shows the spinner, and a
 * load-more increments it before the request. A failed request rolls that increment back.
 * subscribe starts with a refresh, and unsubscribe does nothing.
 */
package com.norveren.tongji.module.stores.newtea.pager;

import android.content.Context;

import com.norveren.tongji.entity.NewTeaSellEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class NewTeaSellPresenter implements NewTeaSellPagerContract.Presenter {

    private NewTeaSellPagerContract.View mContractView;
    private Context mContext;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int mPage = 1;

    public NewTeaSellPresenter(NewTeaSellActivity activity) {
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
        } else {
            // Incremented before the request so the call below asks for the following page.
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<NewTeaSellEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(NewTeaSellEntity response) {
                if (isRefresh) {
                    mContractView.getHead(response);
                    mContractView.setItems(response.getModels());
                    // After a refresh the footer goes back to its loading state; an empty result
                    // then switches it to empty and returns before the last-page check.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getModels() == null || response.getModels().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getModels());
                }
                // A page with fewer than 10 items is the last; a full page of exactly 10 leaves
                // load-more open, and the next request returning nothing ends it.
                if (response.getModels().size() < 10) { //没有更多数据
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the increment of a failed load-more, so after page 2 fails mPage is 1 and
                // the next try asks for page 2 again; a failed refresh stays at 1.
                if (mPage > 1)
                    mPage--;
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        // The page size of 10 passed here is what the size check above compares against.
        HttpMethods.getInstance().queryNewTeaSaleList(new ProgressSubscriber(mSubSreibeListener, mContext, false), mPage, 10);
    }

}
