/*
 * Loads the discover screen's index data through HttpMethods.getIndex. Each request uses a
 * ProgressSubscriber that is tracked in mSubscriptions. On success, account flags, URLs and role
 * go into preferences first; then the news list and banner are passed to the view. Errors pass
 * only the status text to the view. subscribe just starts a load, and unsubscribe cancels whatever
 * is still tracked.
 */
package com.norveren.tongji.module.main.discover;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.PreferencesUtils;

import rx.subscriptions.CompositeSubscription;

public class DiscoverPresenter implements DiscoverContract.Presenter {
    private DiscoverContract.View mContractView;
    @NonNull
    private CompositeSubscription mSubscriptions;
    private Context mContext;

    public DiscoverPresenter(DiscoverFrag view) {
        // Captured once; used for every preference write and for the progress subscriber.
        mContext = view.getContext();
        mContractView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        getIndexItems();
    }

    @Override
    public void unsubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes and removes all tracked subscribers but leaves the composite
            // usable, so a later subscribe can still add new ones.
            mSubscriptions.clear();
        }
    }

    @Override
    public void getIndexItems() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<ArticlePagerEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(ArticlePagerEntity entity) {
                PreferencesUtils.putInt(mContext, "is_bind_store", entity.getBindStoreFlg());
                PreferencesUtils.putInt(mContext, "is_bind_bank", entity.getBindCardFlg());
                PreferencesUtils.putInt(mContext, "is_set_pay", entity.getSetPaypwdFlg());
                PreferencesUtils.putString(mContext, "phone", entity.getPhone());
                PreferencesUtils.putString(mContext, "desc_url", entity.getDescUrl());
                PreferencesUtils.putString(mContext, "tradeContract", entity.getTradeContractUrl());
                PreferencesUtils.putString(mContext, "app_logo", entity.getAppLogo());
                PreferencesUtils.putString(mContext, "share_app_url", entity.getShareAppUrl());
                PreferencesUtils.putString(mContext, "role", entity.getRole());
                // has_bind_store is true only when a member exists and its store_id is non-zero; a
                // missing member or store_id 0 both store false.
                if (entity.getMember() != null && entity.getMember().getStore_id() != 0) {
                    PreferencesUtils.putBoolean(mContext, "has_bind_store", true);
                } else {
                    PreferencesUtils.putBoolean(mContext, "has_bind_store", false);
                }
                // Preferences are written before the view is updated, so screens opened from the
                // list read the new flags.
                mContractView.setIndextems(entity.getNews());
                mContractView.setIndexBanner(entity);
            }

            @Override
            public void onError(String code, String status) {
                mContractView.getIndexItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        // Each call adds a new subscriber, so repeated refreshes accumulate in mSubscriptions
        // until unsubscribe clears them.
        ProgressSubscriber<ArticlePagerEntity> subscriber = new ProgressSubscriber<>(mSubSreibeListener, mContext, false);
        mSubscriptions.add(subscriber);
        HttpMethods.getInstance().getIndex(subscriber);
    }
}
