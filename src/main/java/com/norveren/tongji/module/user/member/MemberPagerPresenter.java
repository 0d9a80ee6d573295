/*
 * Loads members page by page for a role type and reports to the view. mPage tracks the page: a
 * refresh resets it to 1, a load-more advances it, and a failure steps it back so the next try
 * asks again. Pages hold 10 items, and a shorter reply marks the last page.
 */
package com.norveren.tongji.module.user.member;

import android.content.Context;

import com.norveren.tongji.entity.MemberPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class MemberPagerPresenter implements MemberPagerContract.Presenter {
    private Context mContext;
    private MemberPagerContract.View mContractView;
    /**
     * Page of the latest request; it starts at 1 and never drops below 1.
     */
    private int mPage = 1;

    public MemberPagerPresenter(MemberPagerActivity context) {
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
    public void getItems(String typeCd, final boolean isRefresh) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            mPage = mPage + 1;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<MemberPagerEntity>() {
            @Override
            public void onStart() {

            }


            @Override
            public void onNext(MemberPagerEntity response) {
                // On refresh the list is replaced, the footer reset to loading and the spinner
                // stopped; an empty result then sets the footer to empty and skips the last-page
                // check.
                if (isRefresh) {
                    mContractView.setItems(response.getMemberList());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if (response.getMemberList() == null || response.getMemberList().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getMemberList());
                }
                // Example: a second page returning 7 rows is under 10, so the footer shows the end
                // text.
                if (response.getMemberList().size() < 10) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String errorMessage) {
                // Example: a load-more that moved mPage from 2 to 3 and failed puts it back to 2.
                if(mPage >1){
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        };
        // The page size 10 here must match the threshold checked in onNext.
        HttpMethods.getInstance().queryMemeberList(new ProgressSubscriber<MemberPagerEntity>(mSubSreibeListener, mContext, false), typeCd, mPage, 10);

    }

}
