/*
 * Base64-encodes the phone number's bytes in the platform default charset, as one line with no
 * wrapping.
 */
package com.norveren.tongji.utils;

import android.util.Base64;

/**
 * 手机号加密后再发送（获取注册验证码）
 */
public class MobileUtil {

    public static String encryptPhone(String phone) {
        return Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP);
    }
}
