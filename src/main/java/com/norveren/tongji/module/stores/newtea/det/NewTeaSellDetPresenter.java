/*
 * Fetches one listing by id and forwards the outcome to the view that created it. getDet builds a
 * listener, wraps it in a progress subscriber, and asks the shared HTTP client for the listing.
 * onNext passes the entity to getSuccess, and onError passes the status text to getFail. The
 * start, completion, subscribe and unsubscribe hooks all do nothing.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.content.Context;

import com.norveren.tongji.entity.NewTeaSellDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class NewTeaSellDetPresenter implements NewTeaSellDetContract.Presenter {

    private NewTeaSellDetContract.View mContractView;
    private Context mContext;

    /**
     * The activity serves as both the contract view and the Context the subscriber needs.
     */
    public NewTeaSellDetPresenter(NewTeaSellDetActivity activity) {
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
        SubscribeListener mSubSreibeListener = new SubscribeListener<NewTeaSellDetEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(NewTeaSellDetEntity response) {
                // Passes the entity through unchanged; any null checks happen in getSuccess.
                mContractView.getSuccess(response);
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

        HttpMethods.getInstance().queryNewTeaById(new ProgressSubscriber<NewTeaSellDetEntity>(mSubSreibeListener, mContext, false), id);

    }
}
