/*
 * List-row holder that adds two Glide helpers: one loads a URL into an image view, center-cropped,
 * with a placeholder colour while loading; the other decodes the image to a bitmap and shows it
 * clipped to a circle.
 */
package com.norveren.tongji.base.holders;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norveren.tongji.R;

/**
 * 列表 ViewHolder，增加 Glide 加载图片
 */
public class CustomerViewHold extends BaseViewHolder {

    public CustomerViewHold(View view) {
        super(view);
    }

    /**
     * 加载网络图片
     */
    public void setGlideImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // The request is tied to the image view's context, so Glide follows that context's
        // lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.color.placeholder_color)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载圆形网络图片
     */
    public void setGlideCircle(int viewId, String url) {
        final ImageView imageView = getView(viewId);
        // asBitmap makes the custom target receive a Bitmap, which the override wraps in a
        // drawable instead of setting the bitmap directly.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular clips the drawable to a circle when it is drawn; unlike
                        // setGlideImage, no placeholder is set here.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
