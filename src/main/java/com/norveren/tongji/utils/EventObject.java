/*
 * Carries an int event code in what and an optional Bundle, which may be null, to post through
 * EventBus.
 */
package com.norveren.tongji.utils;

import android.os.Bundle;

/**
 * EventBus 事件：what 为事件代码
 */
public class EventObject {
    public int what;
    private Bundle bundle;

    public EventObject(int what, Bundle bundle) {
        this.what = what;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
