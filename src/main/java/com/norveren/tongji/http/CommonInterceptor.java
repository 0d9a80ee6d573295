/*
 * OkHttp interceptor that keeps a session cookie across requests through app preferences. Before
 * each call it attaches any stored cookie as a Cookie header. After the response arrives, any
 * Set-Cookie header overwrites the stored value, so the next request carries the newest session.
 */
package com.norveren.tongji.http;

import android.text.TextUtils;

import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共拦截器：带上登录后服务器下发的会话 Cookie
 */
public class CommonInterceptor implements Interceptor {
    private static final String COOKIE = "cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = PreferencesUtils.getString(BaseAppcation.getInstance(), COOKIE);
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        Response response = chain.proceed(builder.build());
        String setCookie = response.header("Set-Cookie");
        if (!TextUtils.isEmpty(setCookie)) {
            // Only the part before the first semicolon is kept; for example, "SESSION=abc; Path=/"
            // is stored as "SESSION=abc".
            PreferencesUtils.putString(BaseAppcation.getInstance(), COOKIE, setCookie.split(";")[0]);
        }
        return response;
    }
}
