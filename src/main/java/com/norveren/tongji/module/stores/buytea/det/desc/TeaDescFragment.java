/*
 * Shows a tea description page inside a WebView. On attach it keeps the host activity, cast to
 * BuyTeaDetActivity. When BaseFragment calls lazyFetchData, it asks that activity for the
 * description URL and loads it. Resume and pause are passed on to the WebView, and on destroy the
 * WebView is detached and destroyed. onConfigurationChanged records the first measured height and
 * writes it back into the layout params when the height later differs.
 */
package com.norveren.tongji.module.stores.buytea.det.desc;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.module.stores.buytea.det.BuyTeaDetActivity;

public class TeaDescFragment extends BaseFragment {


    @Bind(R.id.webView)
    WebView mWebContent;
    private int mWebViewHeight;

    BuyTeaDetActivity activity;


    public TeaDescFragment() {
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tea_desc;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // lazyFetchData depends on this field being set.
        activity = (BuyTeaDetActivity) mContext;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        String desc=activity.getDescUrl();
        loadImageTextLayout(desc);
    }

    public void loadImageTextLayout(String url) {
        // A null or empty URL leaves the WebView untouched, with no settings changed and nothing
        // loaded.
        if (!TextUtils.isEmpty(url)) {
            WebSettings webSettings = mWebContent.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebContent.loadUrl(url);
            // The client is installed after loadUrl. It makes every followed link load in this
            // same WebView, and returning true marks the navigation as already handled.
            mWebContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Zero means no height has been recorded yet, so the height seen at the first
        // configuration change becomes the reference for later ones.
        if (mWebViewHeight == 0) {
            mWebViewHeight = mWebContent.getHeight();
        }

        if (mWebContent.getHeight() != mWebViewHeight) {
            ViewGroup.LayoutParams layoutParams = mWebContent.getLayoutParams();
            layoutParams.height = mWebViewHeight;
        }
    }

    @Override
    public void onResume() {
        if (mWebContent != null) {
            mWebContent.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebContent != null) {
            mWebContent.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the WebView from its parent and clears its children before destroy. The view is
        // not used after destroy.
        if (mWebContent != null) {
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
    }
}
