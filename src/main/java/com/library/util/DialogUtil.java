/*
 * Shows a modal prompt with a fixed title, the given message and accept and cancel buttons; only
 * accept reaches the caller, through the supplied callback, while cancel just closes the prompt.
 */
package com.library.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 通用提示对话框
 */
public class DialogUtil {

    public static void setNormalDialog(Context context, String msg, final DialogInterfaceControl control) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, so the callback runs with the prompt
                        // already closed.
                        dialog.dismiss();
                        control.onConfirm();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
