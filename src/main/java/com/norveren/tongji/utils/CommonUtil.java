/*
 * Holds small shared helpers. callPhone prefixes the number with tel: and hands it to ACTION_DIAL,
 * which needs no call permission.
 */
package com.norveren.tongji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 打开拨号界面（号码已填好，用户确认后拨出）
     */
    public static void callPhone(Context context, String mobile) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
