/*
 * Full-screen image viewer opened with either one path or URL, or a list of URLs and an optional
 * start index. onCreate binds the views; handleIntent then picks single or paged mode, initView
 * fills the chosen container and initEvent hooks page changes, each later step reading the mode,
 * list and index handleIntent stores. Remote images load through ImageLoaderUtil into a per-item
 * frame that receives a PhotoView when loading ends, animated from the disk-cached file when that
 * file is a GIF. Tapping a shown image or the progress indicator acts as Back, and mCurrentUrl
 * follows the image on screen.
 */
package com.norveren.tongji.module.others;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.library.util.FileUtil;
import com.library.widget.CircularProgress;
import com.library.widget.photoview.BrowserPhotoView;
import com.library.widget.photoview.BrowserPhotoViewAttacher;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.norveren.tongji.R;
import com.norveren.tongji.utils.DimenUtil;
import com.norveren.tongji.utils.ImageLoaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class ImageShowActivity extends AppCompatActivity {

    /**
     * Intent extra keys: a non-empty SINGLE_URL selects single mode; otherwise MUTIL_URLS drives
     * the pager and CURR_ITEM gives its 0-based start page.
     */
    public static final String SINGLE_URL = "SINGLE_URL";
    public static final String CURR_ITEM = "CURR_ITEM";
    public static final String MUTIL_URLS = "MUTIL_URLS";

    @Bind(R.id.layout_step)
    View mViewStep;

    @Bind(R.id.tv_curr_page)
    TextView mTvCurrPage;

    @Bind(R.id.tv_page_total)
    TextView mTvPageTotal;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.pv_single)
    PhotoView mPvSingle;

    @Bind(R.id.layout_single_pic)
    FrameLayout mLayoutSinglePic;

    private boolean mIsSingle;

    private String mSingleUrl;

    /**
     * handleIntent replaces this list with the intent's list, which is null when no list was
     * passed, so this empty list does not survive onCreate.
     */
    private List<String> mMultiUrls = new ArrayList<>();

    private int mPageNum;

    /**
     * -1 means no start page was given; the pager then stays on item 0 and the counter shows 1.
     */
    private int mCurrItem = -1;

    /**
     * Written in handleIntent and on each page selection; in single mode it holds the single path
     * or URL.
     */
    private String mCurrentUrl;

    /**
     * pPos is 0-based: 2 opens the third image with the counter at 3.
     */
    public static void newInstance(Context ctx, ArrayList<String> pUrlList, int pPos) {
        Intent intent = new Intent(ctx, ImageShowActivity.class);
        intent.putExtra(CURR_ITEM, pPos);
        intent.putStringArrayListExtra(MUTIL_URLS, pUrlList);

        ctx.startActivity(intent);
    }

    /**
     * Without CURR_ITEM the viewer opens on the first image.
     */
    public static void newInstance(Context ctx, ArrayList<String> pUrlList) {
        Intent intent = new Intent(ctx, ImageShowActivity.class);
        intent.putStringArrayListExtra(MUTIL_URLS, pUrlList);

        ctx.startActivity(intent);
    }

    /**
     * A value starting with http is loaded remotely; initView treats any other value as a local
     * file path.
     */
    public static void newInstance(Context ctx, String pUrl) {
        Intent intent = new Intent(ctx, ImageShowActivity.class);
        intent.putExtra(SINGLE_URL, pUrl);

        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);

        // handleIntent must run first because the next two calls read mIsSingle, mMultiUrls and
        // mCurrItem. initEvent adds the page listener after initView's setCurrentItem, so that
        // first jump never reaches onPageSelected, and handleIntent sets mCurrentUrl itself.
        handleIntent();
        initView();
        initEvent();
    }

    private void handleIntent() {
        mSingleUrl = getIntent().getStringExtra(SINGLE_URL);
        mCurrItem = getIntent().getIntExtra(CURR_ITEM, -1);
        mMultiUrls = getIntent().getStringArrayListExtra(MUTIL_URLS);
        // Single mode wins whenever SINGLE_URL is non-empty, even if a list was also passed.
        if (!TextUtils.isEmpty(mSingleUrl)) {
            mViewPager.setVisibility(View.GONE);
            mPvSingle.setVisibility(View.VISIBLE);
            mLayoutSinglePic.setVisibility(View.VISIBLE);
            mViewStep.setVisibility(View.GONE);
            mIsSingle = true;
            mCurrentUrl = mSingleUrl;
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            mPvSingle.setVisibility(View.GONE);
            mLayoutSinglePic.setVisibility(View.GONE);
            mViewStep.setVisibility(View.VISIBLE);
            mIsSingle = false;
            // Example: CURR_ITEM 3 selects the fourth URL; a missing CURR_ITEM (-1) selects the
            // first.
            setCurrentUrl(mCurrItem);
        }
    }

    private void initView() {
        if (mIsSingle) {
            // The prefix test also matches https URLs.
            if (mSingleUrl.startsWith("http")) { //网络图片
                View singlePicView = createItemPicView(mSingleUrl);
                mLayoutSinglePic.addView(singlePicView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                // Local files get no save button, so only remote images offer tv_save.
                findViewById(R.id.tv_save).setVisibility(View.GONE);

                Uri uri = Uri.fromFile(new File(mSingleUrl));
                mPvSingle.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A copy at 40% of full size shows first while the full image loads; SOURCE keeps
                // the original data in Glide's disk cache.
                Glide.with(this)
                        .load(uri)
                        .thumbnail(0.4f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(mPvSingle);
            }
            findViewById(R.id.layout_step).setVisibility(View.GONE);
        } else {
            // The counter is 1-based: mCurrItem 2 shows 3, and -1 shows 1.
            mTvPageTotal.setText("" + mMultiUrls.size());
            mTvCurrPage.setText(-1 == mCurrItem ? "1" : "" + (mCurrItem + 1));
            mViewPager.setAdapter(new ImagePagerAdapter());

            // A list of one image gets no page counter.
            if (mMultiUrls.size() == 1) {
                findViewById(R.id.layout_step).setVisibility(View.GONE);
            }
        }
        // Runs after setAdapter, so the pager already has pages to jump to.
        if (-1 != mCurrItem) {
            mViewPager.setCurrentItem(mCurrItem);
        }
    }

    /**
     * A pPos of 0 or more picks that entry. A negative pPos falls back to mCurrItem, or to the
     * first URL when mCurrItem is -1. mCurrentUrl stays unchanged for a null or empty list, and
     * for an out-of-range index, whose exception is caught and logged.
     */
    private void setCurrentUrl(int pPos) {
        try {
            if (pPos >= 0) {
                if (mMultiUrls != null && mMultiUrls.size() > 0) {
                    mCurrentUrl = mMultiUrls.get(pPos);
                }
            } else {
                if (mMultiUrls != null && mMultiUrls.size() > 0) {
                    mCurrentUrl = mCurrItem == -1 ? mMultiUrls.get(0) : mMultiUrls.get(mCurrItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pPos) {
                // Pages are 0-based, so page 0 shows 1.
                mTvCurrPage.setText("" + (pPos + 1));
                setCurrentUrl(pPos);
            }
        });

        // mPvSingle gets its tap-to-close listener here; remote item views get theirs in
        // displayImage once their image is added.
        setTapAndBackListener(mPvSingle);
    }

    /**
     * Lets anonymous listeners reach the activity, since inside them this refers to the listener.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Builds each page on demand from mMultiUrls. The page view itself is the key object, so
     * isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMultiUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String url = mMultiUrls.get(position);
            View itemView = createItemPicView(url);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A removed page is rebuilt, and its image loaded again, when the user scrolls back to
            // it.
            container.removeView((View) object);
        }
    }

    /**
     * The returned frame holds only the inflated item layout at first; the load callback in
     * displayImage adds the image view later.
     */
    private View createItemPicView(String pUrl) {
        final FrameLayout rootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_show_item, null);
        CircularProgress progressView = rootView.findViewById(R.id.progress);
        // Tapping the spinner closes the viewer, so the user can leave while an image is still
        // loading.
        progressView.setOnClickListener(new ProgressClick());
        displayImage(pUrl, rootView, true);
        return rootView;
    }

    /**
     * pRetry allows exactly one retry when the loaded URL has no disk-cache file; the retry passes
     * false, so it cannot loop. A failed or cancelled load changes nothing, so the progress view
     * stays shown.
     */
    private void displayImage(final String pUrl, final FrameLayout pRootView, final boolean pRetry) {
        ImageLoaderUtil.getInstance().loadImage(pUrl, ImageLoaderUtil.getRGB565Option(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View pView, Bitmap pBitmap) {
                //隐藏加载进度view
                View progressView = pRootView.findViewById(R.id.progress);
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }

                //根据url从本地获取文件
                File cacheFile = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
                PhotoView photoView = null;
                if (cacheFile != null && cacheFile.exists()) {
                    // The check uses the cached file, not the decoded bitmap, so a GIF plays
                    // animated from its file rather than showing as a still bitmap.
                    if (FileUtil.isGifFile(cacheFile.getAbsolutePath())) {
                        try {
                            photoView = new PhotoView(getContext());
                            GifDrawable gifDrawable = new GifDrawableBuilder().from(cacheFile).build();
                            photoView.setImageDrawable(gifDrawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                        }
                    } else {
                        photoView = createPhotoViewByBitmap(pBitmap);
                    }

                    //移除已有的imageview
                    if (pRootView.getChildCount() >= 2) {
                        pRootView.removeViewAt(2);
                    }

                    //添加新的imageview
                    if (photoView != null) {
                        pRootView.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                        // Each added image closes the viewer on a tap.
                        setTapAndBackListener(photoView);
                    }
                } else if (pRetry) {
                    // Dropping the memory entry stops the second load from being answered from
                    // memory; pRetry false prevents any further retry.
                    MemoryCacheUtils.removeFromCache(pUrl, ImageLoader.getInstance().getMemoryCache());
                    displayImage(pUrl, pRootView, false);
                }
            }
        });
    }

    /**
     * A bitmap taller than the screen, such as 3000px on a 1920px screen, gets a BrowserPhotoView.
     * Its attacher is set to top crop and its base matrix is updated before the bitmap is set;
     * shorter bitmaps get a plain PhotoView.
     */
    private PhotoView createPhotoViewByBitmap(Bitmap pBitmap) {
        PhotoView photoView = null;

        if (pBitmap.getHeight() > DimenUtil.getScreenHeight()) {
            photoView = new BrowserPhotoView(getContext());
            BrowserPhotoViewAttacher attacher = (BrowserPhotoViewAttacher) photoView.getAttacher();
            attacher.setIsSetTopCrop(true);
            attacher.setUpdateBaseMatrix();
            photoView.setImageBitmap(pBitmap);
        } else {
            photoView = new PhotoView(getContext());
            photoView.setImageBitmap(pBitmap);
        }
        return photoView;
    }

    /**
     * A single tap on the image acts as the Back key.
     */
    private void setTapAndBackListener(PhotoView pPhotoView) {
        pPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void saveImage2SD(View pView) {
        switch (pView.getId()) {
            case R.id.tv_save:
                break;
            default:
                break;
        }
    }

    private class ProgressClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
