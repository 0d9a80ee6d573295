package com.norveren.tongji.http.progress;

/**
 * 网络请求监听
 *
 */
public interface ProgressCancelListener {
    /**
     *取消网络请求监听
     */
    void onCancelProgress();
}
