/*
 * Thin wrappers for starting an activity from an intent or a target class, and for finishing one;
 * the class overload builds an explicit intent and delegates to the intent overload.
 */
package com.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class PageSwitchUtil {

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
