/*
 * Callbacks a ProgressSubscriber forwards: start, each result, an error as code plus message, and
 * completion.
 */
package com.norveren.tongji.http.subscribers;

/**
 * 网络请求订阅接口
 *
 */
public interface SubscribeListener<T> {

    abstract void onStart();

    abstract void onNext(T response);

    abstract void onError(String code, String status);

    abstract void onCompleted();
}
