/*
 * Hides the soft keyboard for a whole activity.
 */
package com.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodUtil {

    public static void hideInput(Activity activity) {
        // Uses the decor view's window token, which stands for the entire window, so it does not
        // matter which view currently holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
