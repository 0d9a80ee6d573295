/*
 * Stores the application object in a static field during onCreate; getInstance returns null before
 * that runs.
 */
package com.norveren.tongji.base;

import android.app.Application;

/**
 * 应用入口
 */
public class BaseAppcation extends Application {
    private static BaseAppcation instance;

    public static BaseAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
