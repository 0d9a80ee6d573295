/*
 * Loads one tea's analysis for TeaAnalysisFragment: getDet sends the id through HttpMethods
 * wrapped in a ProgressSubscriber, and the listener passes a result to getSuccess or the error
 * status to getFail. subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.stores.buytea.det.analysis;

import android.content.Context;

import com.norveren.tongji.entity.TeaAnalysisEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class TeaAnalysisDetPresenter implements TeaAnalysisDetContract.Presenter {
    private TeaAnalysisDetContract.View mContractView;
    private Context mContext;

    public TeaAnalysisDetPresenter(TeaAnalysisFragment fragment) {
        mContractView = fragment;
        // The context is read once here, so the fragment must already have a context when the
        // presenter is built.
        mContext = fragment.getContext();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet(String id) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<TeaAnalysisEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(TeaAnalysisEntity response) {
                mContractView.getSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                // Only the status text reaches the view, and the code is dropped.
                mContractView.getFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().queryTeaAnalysis(
                new ProgressSubscriber<>(mSubSreibeListener, mContext, true), id);
    }
}
