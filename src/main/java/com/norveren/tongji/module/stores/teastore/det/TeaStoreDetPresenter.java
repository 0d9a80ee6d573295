/*
 * Loads one store's details for TeaStoreDetActivity. getDet builds a listener that passes a
 * successful response to getDetSuccess and an error's status text to getFail. It wraps that
 * listener in a ProgressSubscriber bound to the activity's context and hands it, with the id, to
 * HttpMethods.queryTeaStoreDetail. The activity serves as both the view and the context, and
 * subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.stores.teastore.det;

import android.content.Context;

import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class TeaStoreDetPresenter implements TeaStoreDetContract.Presenter {
    private TeaStoreDetContract.View mContractView;

    private Context mContext;

    public TeaStoreDetPresenter(TeaStoreDetActivity teaStoreDetActivity) {
        mContractView = teaStoreDetActivity;
        mContext = teaStoreDetActivity;
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet(int id) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<TeaStoreDetEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(TeaStoreDetEntity response) {
                mContractView.getDetSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                // Only the status text reaches the view; the code argument is dropped.
                mContractView.getFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryTeaStoreDetail(new ProgressSubscriber<>(mSubSreibeListener, mContext, true), id);
    }
}
