/*
 * Shows one web page under a given title. newInstance puts the title and URL extras into the
 * intent. initView sets the title and loads the URL through WebViewManager, each only when its
 * extra is non-empty. The lifecycle overrides forward resume and pause to the WebView and take it
 * apart on destroy. onConfigurationChanged tries to keep the WebView at the height it had on the
 * first configuration change.
 */
package com.norveren.tongji.module.document;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.controler.WebViewManager;

public class WebViewActivity extends BaseActivity {
    /**
     * TITLE and URL are the extra keys shared by newInstance and initView.
     */
    private static String TITLE = "TITLE";
    private static String URL = "URL";
    @Bind(R.id.webView)
    WebView mWebContent;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;

    /**
     * Zero means no height has been recorded yet; the first configuration change sets it.
     */
    private int mWebViewHeight;
    private String title = "";
    private String url = "";

    public static void newInstance(Context context, String title, String url) {
        Intent in = new Intent(context, WebViewActivity.class);
        in.putExtra(TITLE, title);
        in.putExtra(URL, url);
        PageSwitchUtil.start(context, in);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(WebViewActivity.this);
            }
        });
        // getStringExtra returns null for an absent extra, and TextUtils.isEmpty treats null as
        // empty, so a missing title or URL simply skips that step.
        title = getIntent().getStringExtra(TITLE);
        url = getIntent().getStringExtra(URL);
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleTxt(title);
        }
        if (!TextUtils.isEmpty(url)) {
            loadImageTextLayout(url);
        }
    }

    /**
     * 加载网页
     */
    private void loadImageTextLayout(String url) {
        // The WebView is made visible even when url is empty; setup and loading happen only for a
        // non-empty url.
        if (mWebContent != null) {
            mWebContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                WebViewManager.initWebView(mWebContent);
                WebViewManager.loadData(mWebContent, url);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The first call records the current height. A later change to a different height writes
        // the recorded value back into the layout params: for example, recorded 1200 and now 800
        // gives params.height = 1200.
        if (mWebViewHeight == 0) {
            mWebViewHeight = mWebContent.getHeight();
        }
        if (mWebContent.getHeight() != mWebViewHeight) {
            ViewGroup.LayoutParams params = mWebContent.getLayoutParams();
            params.height = mWebViewHeight;
        }
    }

    @Override
    public void onResume() {
        // Resume is forwarded to the WebView before the base class resumes.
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
        if (mWebContent != null) {
            // Clears the page content, detaches the WebView from its parent, drops its children
            // and destroys it, all before super.onDestroy. The cast expects the parent to be a
            // ViewGroup.
            WebViewManager.loadData(mWebContent, "");
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
    }

}
