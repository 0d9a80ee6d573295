/*
 * Bridges image clicks from page JavaScript to a native callback. The JavaScript-exposed method
 * passes a position string and a comma-joined URL string, and the work is posted to a lazily
 * created Handler. The handler task splits the URLs into a list, parses the position, and calls
 * the callback only when the position is below the list size.
 */
package com.norveren.tongji.controler.js;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class JsInjectObject {
    public static String JS_INJECT_ALIAS = "contact";

    public interface JsInjectCallback {
        void onPicClick(ArrayList<String> imgList, int position);
    }

    private JsInjectCallback mCallback;
    private Handler mHandler;

    public JsInjectObject(JsInjectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The Handler is created on the first call and reused for every later post.
     */
    private Handler getHandler() {
        if (null == mHandler) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    @JavascriptInterface
    public void onPicClick(final String position, final String imgArr) {
        // Posting defers the parsing and the callback to the handler's thread instead of running
        // them on the thread that invoked the bridge method.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats null and "" alike, so either value ends the task
                // without invoking the callback.
                if (!TextUtils.isEmpty(imgArr)) {
                    // 1. 解析当前点击的图片列表和位置
                    String[] imagesUrl = imgArr.split(",");
                    // Splitting "a,b,c" gives three entries, and trailing empty pieces from a
                    // string such as "a,b," are dropped by split.
                    ArrayList<String> imagesList = new ArrayList<>();
                    for (String imageUrl : imagesUrl) {
                        imagesList.add(imageUrl);
                    }
                    int pos = 0;
                    try {
                        // A non-numeric or null position falls back to 0. With "a,b,c", position
                        // "2" reaches the callback as index 2, while "5" fails the size check and
                        // nothing is called.
                        pos = Integer.valueOf(position);
                    } catch (NumberFormatException e) {
                    }
                    // 2. 位置有效时回调进行图片预览
                    if (pos < imagesList.size() && null != mCallback)
                        mCallback.onPicClick(imagesList, pos);
                }
            }
        });
    }

}
