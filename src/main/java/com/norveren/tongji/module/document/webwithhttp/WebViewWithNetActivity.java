/*
 * Shows a server document chosen by a type code string. newInstance puts the code into the intent.
 * initView maps known codes to titles, appends the code to the base address as the typeCd value,
 * enables JavaScript, loads the page and keeps followed links inside the same WebView. The
 * configuration, pause, resume and destroy handling matches the plain web page screen.
 */
package com.norveren.tongji.module.document.webwithhttp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.controler.WebViewManager;

public class WebViewWithNetActivity extends BaseActivity {
    /**
     * Key of the string extra holding the type code; newInstance writes it and initView reads it.
     */
    private static String TYPE = "type";
    @Bind(R.id.webView)
    WebView mWebContent;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    private int mWebViewHeight;
    private String mType = "";

    public static void newInstance(Context context, String type) {
        Intent in = new Intent(context, WebViewWithNetActivity.class);
        in.putExtra(TYPE, type);
        PageSwitchUtil.start(context, in);
    }

    /**
     * Base address ending in "typeCd="; initView appends the code, so "060006" yields
     * "...queryDocument?typeCd=060006".
     */
    private String url = "https://app.shop.example/zznj/rest/queryDocument?typeCd=";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view_with_net;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(WebViewWithNetActivity.this);
            }
        });
        mType = getIntent().getStringExtra(TYPE);
        // A switch on a null String throws NullPointerException, so the type extra must be
        // present. An unlisted code leaves the title unset but still loads the page.
        switch (mType) {
            case "060001":
                mTitleBar.setTitleTxt("发行说明");
                break;
            case "060009":
                mTitleBar.setTitleTxt("掌上茶宝服务协议");
                break;
            case "060010":
                mTitleBar.setTitleTxt("仓储管理服务协议");
                break;
            case "060006":
                mTitleBar.setTitleTxt("存储规则及仓库介绍");
                break;
            case "0600011":
                mTitleBar.setTitleTxt("协议合同");
                break;
            case "060007":
                mTitleBar.setTitleTxt("茶叶包装及收费标准");
                break;
        }
        // Appending happens on the field itself, so each call to initView adds the code again.
        url = url + mType;
        if (!TextUtils.isEmpty(url)) {
            WebSettings settings = mWebContent.getSettings();
            settings.setJavaScriptEnabled(true);//支持js
            mWebContent.loadUrl(url);
            // The client is installed after loadUrl starts. Loading the link in the same view and
            // returning true keeps navigation inside this WebView.
            mWebContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // This url is the clicked link, which shadows the url field.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    /**
     * 加载网页
     */
    private void loadImageTextLayout(String url) {
        // Makes the WebView visible, then sets it up and loads through WebViewManager only for a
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
        // Records the height on the first change and later restores it into the layout params when
        // the current height differs.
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

            // Pause is forwarded to the WebView before the base class pauses.
            mWebContent.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown order: clear the content, remove the WebView from its parent, remove its
        // children, then destroy it before super.onDestroy.
        if (mWebContent != null) {
            WebViewManager.loadData(mWebContent, "");
            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
    }

}
