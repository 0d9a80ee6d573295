/*
 * An ImageView that leaves all zoom and pan handling to a PhotoViewAttacher, which a subclass can
 * supply through createAttacher. It keeps the tap listener and the requested scale type in its own
 * fields, so a new attacher created after the view is detached and attached again gets them back.
 * Any image change calls the attacher's update so that it can recompute its matrix.
 */
package com.library.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的 ImageView（同 uk.co.senab.photoview.PhotoView，只是 attacher 可由子类提供，重新挂上窗口时沿用点击回调与显示方式）。
 * ImageView 本身保持 MATRIX，setScaleType 设置的是 attacher 的显示方式
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;
    /**
     * Holds a scale type while there is no attacher to accept it: one set from XML during
     * ImageView's constructor, or one saved when the view is detached.
     */
    private ScaleType mPendingScaleType;
    private PhotoViewAttacher.OnViewTapListener mViewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the parent directly because this class's own setScaleType forwards to the
        // attacher; the ImageView itself has to stay in MATRIX mode for the attacher's matrix to
        // take effect.
        super.setScaleType(ScaleType.MATRIX);
        init();
    }

    private void init() {
        // A new attacher is created only when there is none or the existing one no longer returns
        // an image view, so attaching again after cleanup replaces it while repeated calls on a
        // live attacher do nothing.
        if (mAttacher == null || mAttacher.getImageView() == null) {
            mAttacher = createAttacher();
            if (mViewTapListener != null) {
                mAttacher.setOnViewTapListener(mViewTapListener);
            }
        }
        if (mPendingScaleType != null) {
            setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    /**
     * Called from init, which runs inside this class's constructor, so an override runs before the
     * subclass's own fields are initialised.
     */
    protected PhotoViewAttacher createAttacher() {
        return new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return mAttacher;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mViewTapListener = listener;
        mAttacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can set an image from XML before the attacher exists, which is
        // why each image setter checks for null.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mAttacher != null) {
            mAttacher.setScaleType(scaleType);
        } else {
            mPendingScaleType = scaleType;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The scale type is saved before cleanup so that init can reapply it to the next attacher.
        mPendingScaleType = mAttacher.getScaleType();
        mAttacher.cleanup();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // The attacher is restored before the parent's attach work runs.
        init();
        super.onAttachedToWindow();
    }
}
