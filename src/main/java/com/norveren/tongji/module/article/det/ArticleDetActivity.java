/*
 * Shows an article's share URL in a WebView and lets the user share it. newInstance puts the
 * title, URL and logo into intent extras. initView reads them back, wires the back and share
 * buttons and loads the URL. Pause, resume and destroy are passed on to the WebView, and activity
 * results are forwarded to UMShareAPI for the share flow.
 */
package com.norveren.tongji.module.article.det;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.ShareUtils;
import com.norveren.tongji.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ArticleDetActivity extends BaseActivity {
    /**
     * Extra keys read in initView; they must match the keys written in newInstance.
     */
    private static String TITLE = "title";
    private static String SHARE_URL = "share_url";
    private static String SHARE_LOGO = "share_logo";

    public static void newInstance(Context context, String title, String shareUrl, String shareLogo) {
        Intent intent = new Intent(context, ArticleDetActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(SHARE_LOGO, shareLogo);
        PageSwitchUtil.start(context, intent);
    }

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.webView)
    WebView mWebContent;

    /**
     * Height recorded at the first configuration change; 0 means it has not been recorded yet.
     */
    private int mWebViewHeight;

    /**
     * getStringExtra replaces these defaults and returns null for a missing extra.
     */
    private String mTitle = "";
    private String mShareUrl = "";
    private String mShareLogo = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_article_det;
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra(TITLE);
        mShareUrl = getIntent().getStringExtra(SHARE_URL);
        mShareLogo = getIntent().getStringExtra(SHARE_LOGO);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(ArticleDetActivity.this);
            }
        });

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and listener are built on every tap.
                final ShareDialog shareDialog = new ShareDialog(ArticleDetActivity.this);

                shareDialog.setOnShareClickListener(new ShareDialog.IOnShareClickListener() {
                    @Override
                    public void onShareClick(ShareDialog.ActionItemType itemType) {
                        // Only the two WEIXIN targets share; other item types fall to default and
                        // do nothing.
                        switch (itemType) {
                            case SHARE_WX:
                                new ShareUtils(ArticleDetActivity.this).shareUrlTo(SHARE_MEDIA.WEIXIN, mTitle, mShareUrl, mShareLogo);
                                break;
                            case SHARE_WX_CIRCLE:
                                new ShareUtils(ArticleDetActivity.this).shareUrlTo(SHARE_MEDIA.WEIXIN_CIRCLE, mTitle, mShareUrl, mShareLogo);
                                break;
                            default:
                                break;
                        }
                    }
                });
                shareDialog.show();
            }
        });

        // Without a URL the WebView is left blank and no client is set.
        if (mShareUrl != null && !TextUtils.isEmpty(mShareUrl)) {
            mWebContent.getSettings().setJavaScriptEnabled(true);
            mWebContent.loadUrl(mShareUrl);

            // Each clicked link is loaded in the same view, and returning true keeps navigation
            // inside this WebView instead of handing it to another app.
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
        // For example, the first change records 1600 px. If a later change leaves the view at 900
        // px, its layout params height is set back to 1600.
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
        // The WebView is detached from its parent before destroy so the view hierarchy no longer
        // holds it. The cast assumes the parent is a ViewGroup.
        if (mWebContent != null) {
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can handle the results of activities started while sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
