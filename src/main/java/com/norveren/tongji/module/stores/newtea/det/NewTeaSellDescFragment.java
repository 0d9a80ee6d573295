/*
 * Shows a listing's description page in a WebView that sits inside one pager tab. The URL can
 * arrive before or after this view exists. loadImageTextLayout always stores it, but only loads it
 * once the WebView is bound and the URL is non-empty. initView then replays the stored URL after
 * the view is created. The lifecycle callbacks forward pause and resume to the WebView and tear it
 * down on destroy.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.controler.WebViewManager;

public class NewTeaSellDescFragment extends BaseFragment {

    @Bind(R.id.webView)
    WebView mWebContent;

    /**
     * Height recorded at the first configuration change; zero means it has not been recorded yet.
     */
    private int mWebViewHeight;
    /**
     * Last URL passed in, kept so initView can load it if the WebView was not ready when the URL
     * arrived.
     */
    private String mUrl;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_new_tea_sell_desc;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        loadImageTextLayout(mUrl);// 详情先于本页视图返回时
    }

    public void loadImageTextLayout(String image_text_url) {
        mUrl = image_text_url;
        if (mWebContent != null && !TextUtils.isEmpty(image_text_url)) {
            // JavaScript is switched on before the load so the page's scripts run from the first
            // request.
            mWebContent.getSettings().setJavaScriptEnabled(true);
            mWebContent.loadUrl(image_text_url);
            mWebContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url); // 使用当前WebView处理跳转
                    return true; // true表示此事件在此处被处理，不需要再广播
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mWebViewHeight == 0) { // 第一次的时候赋值起来就好
            mWebViewHeight = mWebContent.getHeight();
        }
        if (mWebContent.getHeight() != mWebViewHeight) { // 说明是横竖屏幕切换导致的
            ViewGroup.LayoutParams params = mWebContent.getLayoutParams();
            params.height = mWebViewHeight;
        }
    }

    @Override
    public void onResume() {
        // The field is null when the fragment's view was never bound, so each lifecycle hook
        // checks it before touching the WebView.
        if (mWebContent != null)
            mWebContent.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebContent != null)
            mWebContent.onPause();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (mWebContent != null) {
            // The content is blanked and the view detached from its parent before destroy is
            // called, and nothing uses the WebView after destroy.
            WebViewManager.loadData(mWebContent, "");
            ViewGroup parent = (ViewGroup) mWebContent.getParent();
            parent.removeView(mWebContent);
            mWebContent.removeAllViews();
            mWebContent.destroy();
        }
        super.onDestroy();
    }
}
