/*
 * Main-thread Handler that shows and closes a loading dialog in response to messages. A SHOW
 * message builds and shows a dialog only when none is held. A DISMISS message closes it and clears
 * the reference so a later SHOW creates a fresh one. When cancelable, a user cancel is forwarded
 * to the supplied listener.
 */
package com.norveren.tongji.http.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 网络请求时的进度框：1 显示，2 关闭
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        // Binding to the main looper means the dialog is always touched on the UI thread,
        // whichever thread sends the message.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A repeated SHOW while a dialog is already held does nothing, so at most one dialog is
        // shown at a time.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the reference lets the next SHOW create and show a new dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
