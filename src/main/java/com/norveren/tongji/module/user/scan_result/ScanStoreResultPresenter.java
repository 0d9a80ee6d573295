/*
 * Runs the three network calls behind the store-scan screen: fetching store details, binding to
 * the store, and submitting an evaluation. Each method builds a SubscribeListener, wraps it in a
 * ProgressSubscriber with the activity as context, and starts the request through the HttpMethods
 * singleton. onNext maps straight to the view's success callback. onError shows the server status
 * as an error toast and then calls the matching fail callback. subscribe and unsubscribe hold no
 * state and do nothing.
 */
package com.norveren.tongji.module.user.scan_result;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.ScanResultEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class ScanStoreResultPresenter implements ScanStoreResultContract.Presenter {
    private ScanStoreResultContract.View mContract;
    private Context mContext;

    /**
     * The activity serves both as the Context for the progress subscribers and as the view that
     * receives results.
     */
    public ScanStoreResultPresenter(ScanStoreResultActivity view) {
        mContext = view;
        mContract = view;
    }

    @Override
    public void bindMemr(String bussId, String storeId, String mobile) {
        // Both null and empty ids are replaced. For example, "" becomes "0" and "12" is sent
        // unchanged.
        String bussIdValue = TextUtils.isEmpty(bussId) ? "0" : bussId;
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity entity) {
                // The response body is not inspected, so any successful emission counts as a
                // completed bind.
                mContract.bindSuccess();
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.bindFail();
            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().bindMember(new ProgressSubscriber(mSubSreibeListener, mContext, true),
                bussIdValue, storeId, mobile);
    }

    @Override
    public void evaluate(float servicePoint, String storeId, String mark) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.evaluateSuccess();
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.evaluateFail();
            }

            @Override
            public void onCompleted() {

            }
        };

        // The score goes through as the float the activity passed, including 0 when no rating was
        // chosen.
        HttpMethods.getInstance().evaluate(new ProgressSubscriber(mSubSreibeListener, mContext, true),
                servicePoint, storeId, mark);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet(String userId) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<ScanResultEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(ScanResultEntity entity) {
                // The entity is forwarded as is, and the view handles a null entity or a null
                // store itself.
                mContract.getDetSuccess(entity);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.getDetFail();
            }

            @Override
            public void onCompleted() {

            }
        };

        HttpMethods.getInstance().queryStore(new ProgressSubscriber(mSubSreibeListener, mContext, true),
                userId);
    }
}
