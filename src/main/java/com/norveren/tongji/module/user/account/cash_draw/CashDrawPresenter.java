/*
 * Runs the two withdrawal requests and reports the results back to the screen. getDet calls
 * withDrawInit and hands the CashDrawEntity to the view; on error it shows the server message and
 * calls the view's getFail. withDraw sends the amount and pay password as given, then forwards
 * either success or the raw error code and message, so the view chooses its own reaction. Each
 * request wraps a new listener in a new ProgressSubscriber built on the activity's Context.
 */
package com.norveren.tongji.module.user.account.cash_draw;

import android.content.Context;

import com.norveren.tongji.entity.CashDrawEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class CashDrawPresenter implements CashDrawContract.Presenter {
    private Context mContext;
    private CashDrawContract.View mContractView;

    public CashDrawPresenter(CashDrawActivity activity) {
        this.mContractView = activity;
        this.mContext = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet() {
        final SubscribeListener mSubSreibeListener = new SubscribeListener<CashDrawEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CashDrawEntity response) {
                mContractView.getSuccess(response);
            }

            @Override
            public void onError(String code,String msg) {
                // The toast is shown here because the view's getFail closes the screen without
                // showing any message.
                ToastUtil.error(msg);
                mContractView.getFail();
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().withDrawInit(
                new ProgressSubscriber(mSubSreibeListener, mContext, true));
    }

    @Override
    public void withDraw(String money,String payPass) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                // The response body is not read; only its arrival signals success.
                mContractView.withDrawSuccess();
            }

            @Override
            public void onError(String code,String msg) {
                // Unlike getDet, no toast is shown here, because the view either opens the retry
                // dialog or shows msg itself, and a toast here would show the message twice.
                mContractView.withFail(code,msg);
            }

            @Override
            public void onCompleted() {
            }
        };
        // The strings are passed on unconverted; the only checks on the amount are the ones in the
        // activity's onPay.
        HttpMethods.getInstance().withDraw(
                new ProgressSubscriber(mSubSreibeListener, mContext, true),money,payPass);
    }
}
