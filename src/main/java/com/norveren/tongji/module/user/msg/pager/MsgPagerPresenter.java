/*
 * Loads the message list ten rows per page for MsgPagerActivity and tracks the current page
 * number. getItems either resets to page 1 and shows the swipe spinner, or advances one page. It
 * then sends a request whose listener replaces or appends rows and sets the footer to loading,
 * empty or end. subscribe starts the first refresh.
 */
package com.norveren.tongji.module.user.msg.pager;

import android.content.Context;

import com.norveren.tongji.entity.MsgPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class MsgPagerPresenter implements MsgPagerContract.Presenter {
    private int mPage = 1;
    private MsgPagerContract.View mContractView;
    private Context mContext;

    public MsgPagerPresenter(MsgPagerActivity activity) {
        this.mContractView = activity;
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
            // The page is advanced before the request is sent, for example from 2 to 3, so onError
            // has to undo it.
            mPage++;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<MsgPagerEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(MsgPagerEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getMessages());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // An empty first page leaves the footer empty and skips the last-page check
                    // below.
                    if ((response.getMessages() == null) || (response.getMessages().size() < 1)) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getMessages());
                }
                // A page shorter than the page size of 10 ends the list: 7 rows shows the end
                // state, while exactly 10 leaves load-more open.
                if (response.getMessages().size() < 10) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Rolls back the page advanced in getItems, never below 1, so the next load-more
                // asks for the same page again.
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
        HttpMethods.getInstance().queryMessageList(new ProgressSubscriber<>(mSubSreibeListener,mContext, false),mPage,10);
    }
}
