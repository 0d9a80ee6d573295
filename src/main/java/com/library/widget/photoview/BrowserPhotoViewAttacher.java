/*
 * Extends the zoom attacher for long images. When top crop is on, after each base-matrix update
 * and whenever the view's bounds change, it zooms so the displayed image fills the view width,
 * anchored at the top-centre. It caches the last bounds it saw so that layout passes that don't
 * move the view are ignored.
 */
package com.library.widget.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 长图显示：setIsSetTopCrop(true) 后图片宽度铺满、从顶部开始显示（而不是整张缩小居中）
 */
public class BrowserPhotoViewAttacher extends PhotoViewAttacher {

    private boolean mIsSetTopCrop = false;
    /**
     * The last bounds seen in onGlobalLayout; they start at 0, so the first layout with real
     * bounds always triggers a crop.
     */
    private int mLeft, mTop, mRight, mBottom;

    public BrowserPhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setIsSetTopCrop(boolean isSetTopCrop) {
        mIsSetTopCrop = isSetTopCrop;
    }

    public boolean isSetTopCrop() {
        return mIsSetTopCrop;
    }

    /** 重新计算图片的基础显示位置 */
    public void setUpdateBaseMatrix() {
        update();
    }

    @Override
    public void update() {
        // The parent update resets the base matrix first, so the crop is reapplied on top of the
        // fresh fit.
        super.update();
        topCrop();
    }

    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        ImageView iv = getImageView();
        // 父类只在控件位置变化时重算基础矩阵，这里同样只在那时处理
        if (iv != null && (iv.getLeft() != mLeft || iv.getTop() != mTop
                || iv.getRight() != mRight || iv.getBottom() != mBottom)) {
            mLeft = iv.getLeft();
            mTop = iv.getTop();
            mRight = iv.getRight();
            mBottom = iv.getBottom();
            topCrop();
        }
    }

    private void topCrop() {
        ImageView iv = getImageView();
        if (!mIsSetTopCrop || iv == null || iv.getDrawable() == null || iv.getWidth() == 0) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect == null || rect.width() <= 0) {
            return;
        }
        // For example, a 1080px-wide view showing a tall image fitted to 270px wide gives a scale
        // of 4; an image already at least as wide as the view gives a scale of 1 or less and is
        // left unchanged.
        float scale = iv.getWidth() / rect.width();
        if (scale <= 1) {
            return;
        }
        if (scale > getMaximumScale()) {
            // If the scale needed is above the current maximum, the levels become (minimum, scale,
            // 2×scale), so with a scale of 4 the maximum becomes 8 and the user can still zoom in
            // further.
            setScaleLevels(getMinimumScale(), scale, scale * 2);
        }
        // 基础矩阵 FIT_CENTER 下长图顶边在 0，以顶边中点放大即宽度铺满、顶部对齐
        setScale(scale, iv.getWidth() / 2f, 0, false);
    }
}
