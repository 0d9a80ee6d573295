/*
 * Retrofit converter factory that parses each response body with one shared Gson instance. It
 * parses into the type the service method declares and ignores annotations. Only response bodies
 * are handled here.
 */
package com.norveren.tongji.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 Gson 把返回的 JSON 解析为 HttpResult
 */
public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return gson.fromJson(value.charStream(), type);
                } finally {
                    // Closing in finally releases the response body even when Gson throws, and any
                    // parse exception still reaches the caller.
                    value.close();
                }
            }
        };
    }
}
