/*
 * Shows short Android toasts: info, error, success and normal all route to the one private show
 * method, so each level looks the same, and it uses the application context from
 * BaseAppcation.getInstance(), so callers need no Activity.
 */
package com.norveren.tongji.utils;

import android.widget.Toast;

import com.norveren.tongji.base.BaseAppcation;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void info(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void normal(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(BaseAppcation.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
