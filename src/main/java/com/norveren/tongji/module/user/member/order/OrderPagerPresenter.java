/*
 * Loads a member's orders page by page and reports the results to the view. A refresh resets the
 * page counter to 1 and shows the spinner, and a load-more advances the counter by one. The
 * response either replaces or extends the list, and the footer is switched to its end state once a
 * page returns fewer than ten rows. On failure the counter steps back so that the next load-more
 * retries the same page.
 */
package com.norveren.tongji.module.user.member.order;

import android.content.Context;

import com.norveren.tongji.entity.OrderPagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class OrderPagerPresenter implements OrderPagerContract.Presenter {

    private Context mContext;
    private OrderPagerContract.View mContractView;

    /**
     * The last page requested, starting at 1; it is shared by every call, so refresh and load-more
     * must not overlap.
     */
    private int mPage = 1;

    public OrderPagerPresenter(OrderPagerActivity activity) {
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
    public void getItems(final boolean isRefresh, int flg, int memberId, String date) {

        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            // The page advances before the request is sent, so it names the page being fetched.
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<OrderPagerEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(final OrderPagerEntity response) {

                if (isRefresh) {
                    mContractView.setItems(response.getOrders());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // After a refresh that returns no rows, the footer goes back to empty and the
                    // last-page check is skipped.
                    if (response.getOrders() == null || response.getOrders().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getOrders());
                }

                // Pages hold ten rows, so a short page ends the list. For example, 23 orders
                // arrive as 10, 10 and 3, and the third load marks the last page.
                boolean isLastPage = response.getOrders().size()<10?true:false;
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Steps the page counter back after a failed load-more, so page 3 failing leaves
                // it at 2 and the next attempt asks for 3 again. A failed refresh keeps it at 1.
                if (mPage > 1) mPage = mPage - 1;
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {
            }
        };
        // Requests page mPage with size 10, the same size that the last-page check above relies
        // on.
        HttpMethods.getInstance().queryMemberOrderList(new ProgressSubscriber(mSubSreibeListener, mContext, false), flg, memberId, date, mPage, 10);
    }
}
