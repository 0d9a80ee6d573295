// Stand-in for Umeng share (com.umeng.socialize): a shared image, from a resource or a url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private int resId;

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        super(url);
    }
}
