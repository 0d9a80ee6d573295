/*
 * Attaches the library's zoom gestures to an image view and adapts the library's view-tap callback
 * to a listener type declared here, so callers need not import the library's own interface.
 */
package com.library.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * 缩放手势交给 uk.co.senab.photoview 的 PhotoViewAttacher，这里只加本库自己的点击回调接口
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        // Each call wraps the given listener; the wrapper forwards the view and the tap
        // coordinates unchanged.
        super.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onViewTap(view, x, y);
            }
        });
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
