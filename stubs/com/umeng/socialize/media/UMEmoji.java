// Stand-in for Umeng share (com.umeng.socialize): a shared emoji (gif) image by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String url) {
        super(url);
    }
}
