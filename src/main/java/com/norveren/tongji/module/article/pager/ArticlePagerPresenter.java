/*
 * Fetches article pages with HttpMethods.queryNewsList and drives the list view. mPage holds the
 * page being requested. A refresh resets it to 1, load more increments it before the request, and
 * a failure steps it back. A page with fewer than PAGE_SIZE items marks the end of the list.
 */
package com.norveren.tongji.module.article.pager;

import android.content.Context;

import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class ArticlePagerPresenter implements ArticlePagerContract.Presenter {

    private ArticlePagerContract.View mContractView;
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    Context mContext;

    public ArticlePagerPresenter(ArticlePagerActivity activity) {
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
            mPage++;
        }

        SubscribeListener mSubSreibeListener = new SubscribeListener<ArticlePagerEntity>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onNext(ArticlePagerEntity articlePagerEntity) {
                // On refresh the list is replaced, the footer is reset to loading and the swipe
                // indicator is hidden, all before the empty check. An empty first page returns
                // before the last-page test.
                if (isRefresh) {
                    mContractView.setItems(articlePagerEntity);
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();

                    if (articlePagerEntity.getNews() == null || articlePagerEntity.getNews().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(articlePagerEntity);
                }
                //是否是最后一页
                boolean isLastPage = true;
                // For example, 7 items is under 10, so the footer shows its end text. Exactly 10
                // items leaves it open, and a following empty page then ends it.
                if (articlePagerEntity.getNews().size() >= PAGE_SIZE) {
                    isLastPage = false;
                }
                if (isLastPage) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String code, String status) {
                // Undoes the load-more increment: a failed page 3 returns mPage to 2, so the next
                // attempt asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }
        };
        // false skips the progress dialog, so the subscriber unsubscribes itself when the request
        // ends.
        ProgressSubscriber<ArticlePagerEntity> subscriber = new ProgressSubscriber<>(mSubSreibeListener, mContext, false);
        HttpMethods.getInstance().queryNewsList(subscriber, mPage, PAGE_SIZE);
    }
}
