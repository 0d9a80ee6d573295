/*
 * A PhotoView for viewing long images: it always creates a BrowserPhotoViewAttacher. When it is
 * attached to a window again and gets a new attacher, the top-crop setting is copied over from the
 * old attacher.
 */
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
        BrowserPhotoViewAttacher attacher = new BrowserPhotoViewAttacher(this);
        // 重新挂上窗口时沿用原来的长图显示方式
        if (getAttacher() != null) {
            attacher.setIsSetTopCrop(((BrowserPhotoViewAttacher) getAttacher()).isSetTopCrop());
        }
        return attacher;
    }
}
