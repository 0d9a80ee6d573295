/*
 * Loads RevokeEntity pages over HTTP and revokes orders for RevokePagerActivity. getItems sets
 * mPage, then queries with mPage and PAGESIZE. The listener either replaces the list and resets
 * the footer on refresh or appends on load-more, and then marks the last page when a page comes
 * back short. setRevoke sends one order number, and on success it lets the view reload.
 */
package com.norveren.tongji.module.stores.revoke.pager;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.RevokeEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class RevokePagerPresenter implements RevokePagerContract.Presenter {
    private RevokePagerContract.View mContractView;
    private Context mContext;
    /**
     * Page being requested: 1 after a refresh, raised by load-more, and lowered again when that
     * load fails.
     */
    private int mPage = 1;
    private int PAGESIZE = 10;

    public RevokePagerPresenter(RevokePagerActivity view) {
        this.mContractView = view;
        this.mContext = view;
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
            // Advanced before the request, so the request goes out with the next page number.
            mPage++;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<RevokeEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(RevokeEntity response) {
                // On refresh the order is: replace the rows, put the footer back to loading, then
                // stop the spinner. An empty page then sets the empty footer and returns before
                // the last-page check.
                if (isRefresh) {
                    mContractView.setItems(response.getData());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getData() == null || response.getData().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getData());
                }
                // A page shorter than the page size means there is nothing more to load
                final boolean isLastPage = response.getData().size() >= PAGESIZE ? false : true;
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Undoes the load-more increment, so a failed request for page 3 leaves mPage at 2
                // and the next load-more asks for page 3 again. Page 1 is never lowered.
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
        HttpMethods.getInstance().querySaleOrderList(new ProgressSubscriber(mSubSreibeListener, mContext, false),
                mPage, PAGESIZE);

    }

    @Override
    public void setRevoke(String orderSno) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                mContractView.onRevokeSuccess();
            }

            @Override
            public void onError(String code, String status) {
                // On failure the status text is shown and the list is left as is.
                ToastUtil.error(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().resetOrder(new ProgressSubscriber(mSubSreibeListener, mContext, true),
                orderSno);
    }


}
