/*
 * Process-wide registry of live activities, kept in creation order; BaseActivity adds each one on
 * create and removes it on destroy, so the top of the stack is the newest activity still alive.
 */
package com.norveren.tongji.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class ActivityManagerUtil {
    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManagerUtil getActivityManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when nothing is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束除所给类之外的所有 Activity
     */
    public void finishAllActivity(Class<?>... keep) {
        List<Class<?>> keepList = Arrays.asList(keep);
        // Iterates over a copy because entries are removed during the loop; kept classes match by
        // exact class, so subclasses of a kept class are still finished, and with no arguments
        // every activity is finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!keepList.contains(activity.getClass())) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
