/*
 * Builds runtime exceptions whose message joins an error code and a description with a separator.
 * For the not-logged-in and insufficient-balance codes, building the message also posts an
 * EventBus event.
 */
package com.norveren.tongji.http;

import android.text.TextUtils;

import com.norveren.tongji.utils.EventObject;

import de.greenrobot.event.EventBus;

public class ApiException extends RuntimeException {
    public ApiException(String code, String desc) {
        // The message, and any event post, is computed before the superclass constructor runs.
        this(getApiExceptionMessage(code, desc));
    }

    public ApiException(String desc) {
        super(desc);
    }

    /**
     * @param code errorCode
     * @return 错误代码与描述以分隔符拼接后的消息
     */
    private static String getApiExceptionMessage(String code, String desc) {
        if (!TextUtils.isEmpty(code)) {
            // 5701：没有登录；5702：余额不足
            if (code.equals(ApiRequestCode.NEEDLOGN)) {
                EventBus.getDefault().post(new EventObject(16, null));
            } else if (code.equals(ApiRequestCode.NOBALANCE)) {
                EventBus.getDefault().post(new EventObject(17, null));
            }
        }
        // For example, code "5702" with desc "x" gives "5702&@&x", and a null code yields
        // "null&@&x".
        return code + ApiRequestCode.SPLITE + desc;
    }
}
