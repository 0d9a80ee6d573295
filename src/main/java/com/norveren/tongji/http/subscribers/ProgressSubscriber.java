/*
 * Adapts an RxJava subscription to a SubscribeListener and can show a progress dialog while the
 * request runs. onStart shows the dialog through ProgressDialogHandler messages and then notifies
 * the listener, and onNext forwards each item. onCompleted and onError notify the listener, then
 * either dismiss the dialog or, when no dialog is used, unsubscribe. Error messages are split into
 * a code and a message before they reach the listener. The dialog handler receives this object as
 * its ProgressCancelListener, so cancelling the dialog unsubscribes the request.
 */
package com.norveren.tongji.http.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.tongji.http.ApiRequestCode;
import com.norveren.tongji.http.progress.ProgressCancelListener;
import com.norveren.tongji.http.progress.ProgressDialogHandler;
import com.norveren.tongji.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 网络请求订阅基类
 *
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    //回调
    private SubscribeListener mSubscribeListener;

    //进度条显示
    private ProgressDialogHandler mProgressDialogHandler;

    /**
     * Decides whether the terminal events dismiss the dialog or unsubscribe directly.
     */
    private boolean mShowDialog = true;

    public ProgressSubscriber(SubscribeListener subscribeListener, Context context) {
        mSubscribeListener = subscribeListener;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * With showDialog false or a null context no handler is created, so the show and dismiss
     * helpers do nothing.
     */
    public ProgressSubscriber(SubscribeListener subscribeListener, Context context, boolean showDialog) {
        mSubscribeListener = subscribeListener;
        mShowDialog = showDialog;

        if (mShowDialog && context != null) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Clearing the handler makes a second dismiss do nothing, and this subscriber cannot show the
     * dialog again.
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    // 订阅开始时调用
    @Override
    public void onStart() {
        if (mShowDialog) {
            showProgressDialog();
        }

        if (mSubscribeListener != null) {
            mSubscribeListener.onStart();
        }
    }


    //结束时调用
    @Override
    public void onCompleted() {
        if (mSubscribeListener != null) {
            mSubscribeListener.onCompleted();
        }

        if (mShowDialog) {
            dismissProgressDialog();
        } else {
            if (!this.isUnsubscribed()) {
                this.unsubscribe();
            }
        }
    }

    // 发生错误调用
    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            ToastUtil.error("服务器繁忙,请稍后再试");//网络超时
        } else if (e instanceof ConnectException) {
            ToastUtil.error("网络中断，请检查您的网络状态");//网络中断
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
            }
        }
        if (mSubscribeListener != null) {
            String errorMsg = e.getMessage();
            // If the message is empty the array stays as two nulls, so the listener receives
            // onError(null, null).
            String[] arry = new String[2];
            if (!TextUtils.isEmpty(errorMsg)) {
                // For example, a message of the form code + SPLITE + text splits into two parts,
                // which are passed on as code and text. Any other number of parts falls back to
                // FAILURE with the whole message. split treats SPLITE as a regular expression.
                arry = errorMsg.split(ApiRequestCode.SPLITE);
            }
            if (arry.length == 2) {
                mSubscribeListener.onError(arry[0], arry[1]);
            } else {
                mSubscribeListener.onError(ApiRequestCode.FAILURE, errorMsg);
            }
        }

        if (mShowDialog) {
            dismissProgressDialog();
        } else {
            if (!this.isUnsubscribed()) {
                this.unsubscribe();
            }
        }
    }


    //对返回的数据进行处理
    @Override
    public void onNext(T t) {
        if (mSubscribeListener != null) {
            mSubscribeListener.onNext(t);
        }
    }


    //取消订阅事件
    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
