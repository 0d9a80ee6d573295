package com.library.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 浏览长图用的 PhotoView，attacher 为 BrowserPhotoViewAttacher
 */
public class BrowserPhotoView extends PhotoView {

    public BrowserPhotoView(Context context) {
        super(context);
    }

    public BrowserPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PhotoViewAttacher createAttacher() {
        return new BrowserPhotoViewAttacher(this);
    }
}
