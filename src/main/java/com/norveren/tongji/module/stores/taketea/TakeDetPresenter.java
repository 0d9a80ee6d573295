/*
 * Loads take-tea details and submits take requests for TakeTeaActivity. Each method builds a
 * SubscribeListener, wraps it in a ProgressSubscriber bound to the activity's Context, and hands
 * it to an HttpMethods call: TakeTea for details, checkTakeTea for a submit. Results return to the
 * activity through the TakeDetContract.View callbacks.
 */
package com.norveren.tongji.module.stores.taketea;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.TakeTeaEnity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class TakeDetPresenter implements TakeDetContract.Presenter {
    private Context mContext;
    private TakeDetContract.View mContractView;
    public TakeDetPresenter(TakeTeaActivity activity) {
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
    public void getDet(int id) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<TakeTeaEnity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(TakeTeaEnity response) {
                mContractView.getDetSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                // Unlike the submit path, both the error code and the message reach the view,
                // which lets the activity act on specific codes.
                mContractView.getFail(code, status);
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().TakeTea(new ProgressSubscriber<>(mSubSreibeListener,
                mContext, true),id);
    }

    @Override
    public void submit(int teaId, int quilty, int addressId) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                // The response body is not read; any successful reply counts as a completed take.
                mContractView.submitSuccess();
            }

            @Override
            public void onError(String code, String status) {
                // The view is notified first, and the server message is then shown as an error
                // toast here.
                mContractView.submitFail();
                ToastUtil.error(status);
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().checkTakeTea(new ProgressSubscriber<>(mSubSreibeListener,
                mContext, true),teaId,quilty,addressId);
    }
}
