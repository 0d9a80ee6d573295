/*
 * Reads this app's own version name and version code, both through one shared package lookup with
 * no extra flags.
 */
package com.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown as an unchecked exception so the public
            // getters need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
