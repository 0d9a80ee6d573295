/*
 * Loads a store's evaluations ten at a time and drives the view from each reply. getItems sets the
 * page, starts the request through HttpMethods, and handles the reply in a listener that calls
 * back into the view. mPage is the only state kept between calls.
 */
package com.norveren.tongji.module.stores.teastore.evaluate;

import android.content.Context;

import com.norveren.tongji.entity.EvaluatePagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class EvaluatePagerPresenter implements EvaluatePagerContract.Presenter {
    private Context mContext;
    private EvaluatePagerContract.View mContractView;

    /**
     * Page of the latest request. A refresh resets it to 1 and each load more adds one.
     */
    private int mPage = 1;

    public EvaluatePagerPresenter(EvaluatePagerActivity context) {
        mContractView = context;
        mContext = context;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final int storeId, final boolean isRefresh) {
        if(isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // Incremented before the request, so a load more after page 2 asks for page 3.
            mPage += 1;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<EvaluatePagerEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(EvaluatePagerEntity response) {
                if(isRefresh) {
                    mContractView.setItems(response.getEvaluateList());
                    // After a refresh the footer returns to loading. On an empty result setEmpty
                    // replaces that state, and the return skips the last-page check.
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if(response.getEvaluateList() == null|| response.getEvaluateList().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getEvaluateList());
                }
                // Fewer rows than the page size of 10 means there is no further page. For example,
                // 7 rows mark the end, while exactly 10 leave load more enabled.
                boolean flag = response.getEvaluateList().size() >= 10? false : true;
                if (flag){
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the increment of a failed load more. If page 3 fails, mPage goes back to
                // 2 and the next load more asks for 3 again; a failed refresh stays at 1.
                if(mPage > 1) {
                    mPage -= 1;
                }
                //隐藏加载动画
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().queryEvaluateList(
                new ProgressSubscriber<>(mSubSreibeListener, mContext, false), storeId, mPage, 10);
    }
}
