/*
 * Fetches stock detail for StorageDetActivity: getDet wraps a listener in a ProgressSubscriber and
 * passes it with the id to HttpMethods.queryWareHouseDetail. The listener forwards a response to
 * getSuccess and an error's status text to getFail, dropping the error code.
 */
package com.norveren.tongji.module.stores.storage;

import android.content.Context;

import com.norveren.tongji.entity.TeaStockDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class StorageDetPresenter implements StorageDetContract.Presenter {
    private Context mContext;
    private StorageDetContract.View mContractView;
    /**
     * The activity serves both as the view for results and as the Context the progress subscriber
     * needs.
     */
    public StorageDetPresenter(StorageDetActivity activity) {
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
    public void getDet(String id) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<TeaStockDetEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(TeaStockDetEntity response) {
                mContractView.getSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                mContractView.getFail(status);
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().queryWareHouseDetail(new ProgressSubscriber<>(mSubSreibeListener,
                mContext, true),id);
    }
}
