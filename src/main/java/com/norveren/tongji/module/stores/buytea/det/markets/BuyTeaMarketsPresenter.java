/*
 * Loads tea market listings page by page through HttpMethods.queryTeaList and drives the view with
 * the results. mPage is the only paging state. A refresh resets it to 1, load-more increments it
 * before sending, and a failed request steps it back. A refresh response also posts the
 * description URL on EventBus and replaces the list. Other responses append their page. A page
 * shorter than PAGESIZE marks the last page.
 */
package com.norveren.tongji.module.stores.buytea.det.markets;

import android.content.Context;
import android.os.Bundle;

import com.norveren.tongji.entity.BuyTeaMarketsEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.EventObject;

import de.greenrobot.event.EventBus;

public class BuyTeaMarketsPresenter implements BuyTeaMarketsPagerContract.Presenter {

    private Context mContext;
    private BuyTeaMarketsPagerContract.View mContractView;
    private int mPage = 1;
    private int PAGESIZE=10;

    /**
     * The context is read here, so the fragment must already be attached when this runs.
     */
    public BuyTeaMarketsPresenter(TeaMarketsFragment view) {
        this.mContractView=view;
        this.mContext = view.getContext();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh, String teaId, String size, int priceFlg, int wareId, int qualty) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // The page is incremented before the request, so the request carries the page being
            // loaded. Example: after page 1, load-more asks for page 2.
            mPage = mPage + 1;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<BuyTeaMarketsEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String status) {
                // Stepping back lets the next load-more retry the same page. Example: a failure
                // while loading page 3 leaves mPage at 2, so the next attempt asks for 3 again. A
                // failed refresh keeps mPage at 1.
                if (mPage > 1) {
                    mPage = mPage - 1;

                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onNext(BuyTeaMarketsEntity response) {
                if (isRefresh) {
                    Bundle bundle=new Bundle();
                    bundle.putString("desc",response.getDescUrl());
                    // Posts the description URL under the key "desc" with event code 4 on the
                    // default EventBus.
                    EventBus.getDefault().post(new EventObject(4,bundle));
                    mContractView.setItems(response.getData());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // An empty first page switches the list to its empty state and returns before
                    // the last-page check.
                    if (response.getData()==null||response.getData().size()<1){
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getData());
                }
                // Example with PAGESIZE 10: a page of 7 ends paging. A full page of 10 still
                // allows one more load-more, which may return fewer items.
                if (response.getData().size()<PAGESIZE){
                    mContractView.setLoadMoreIsLastPage();
                }
            }
        };
        ProgressSubscriber<BuyTeaMarketsEntity> mProgressSubscriber=new ProgressSubscriber(mSubSreibeListener, mContext,false);
        HttpMethods.getInstance().queryTeaList(mProgressSubscriber,teaId,size,mPage,PAGESIZE,priceFlg,wareId, qualty);


    }
}
