/*
 * Wraps the Universal Image Loader singleton. getInstance initializes it once with the default
 * configuration for the application context, so callers can display images without setting it up
 * first. loadWithDefault builds new options on each call that cache in memory and on disk.
 * getRGB565Option supplies options that decode to RGB_565.
 */
package com.norveren.tongji.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norveren.tongji.base.BaseAppcation;

/**
 * Universal Image Loader：第一次使用时按默认配置初始化
 */
public class ImageLoaderUtil {

    public static ImageLoader getInstance() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Checking isInited first means only the first call sets the configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(BaseAppcation.getInstance()));
        }
        return imageLoader;
    }

    /**
     * 加载中、失败或地址为空时显示 defaultResId
     */
    public static void loadWithDefault(String url, ImageView imageView, int defaultResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        getInstance().displayImage(url, imageView, options);
    }

    public static DisplayImageOptions getRGB565Option() {
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888 and keeps no alpha
        // channel.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
