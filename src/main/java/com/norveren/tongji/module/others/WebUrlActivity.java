/*
 * Shows a titled web page passed in through intent extras. newInstance packs the title and the URL
 * under the TITLE and URL keys, which initView reads back. Links clicked in the page load in the
 * same WebView, and back steps through its history before closing the page. The lifecycle methods
 * pause and resume the view, and finally detach and destroy it.
 */
package com.norveren.tongji.module.others;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;

/**
 * <pre>
 *     desc   : 加载 URL 界面
 * </pre>
 */
public class WebUrlActivity extends BaseActivity {
    /**
     * These extra keys are shared by newInstance and initView; changing only one side breaks the
     * hand-off.
     */
    public static String TITLE = "title";
    public static String URL = "url";

    @Bind(R.id.tabLayout)
    TitleBarLayout mTitlebar;
    @Bind(R.id.webView)
    WebView mWebContent;

    /**
     * Height recorded at the first configuration change; 0 means it has not been recorded yet.
     */
    private int mWebViewHeight;

    private String title = "";
    private String url = "";

    public static void newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_url;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra(TITLE);
        url = getIntent().getStringExtra(URL);
        mTitlebar.setTitleTxt(title);
        mTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(WebUrlActivity.this);
            }
        });

        // With an empty or missing URL nothing loads, and the page stays blank under the title.
        if (!TextUtils.isEmpty(url)) {
            mWebContent.getSettings().setJavaScriptEnabled(true);
            mWebContent.loadUrl(url);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the page only when there is none; both
        // cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebContent.canGoBack()) {
                mWebContent.goBack();//返回上个页面
                return true;
            } else {
                finishCurrentAty(WebUrlActivity.this);//关闭本页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);    // 屏幕方向改变会回调这个方法
        // The first call stores the current height; later calls compare against it. For example,
        // with 1200 stored and 800 now, lp.height is set back to 1200.
        if (mWebViewHeight == 0) {
            mWebViewHeight = this.mWebContent.getHeight();
        }
        if (this.mWebContent.getHeight() != mWebViewHeight) {
            ViewGroup.LayoutParams lp = this.mWebContent.getLayoutParams();
            lp.height = mWebViewHeight;
        }
    }

    @Override
    public void onResume() {
        if (this.mWebContent != null) {
            mWebContent.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the WebView's processing while the page is not visible; onResume resumes it
        // before the base class runs.
        if (this.mWebContent != null) {
            mWebContent.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 在Destory的时候需要手动释放，由于WebView比较占内存空间所以要单独处理。
        if (this.mWebContent != null) {
            ((ViewGroup) this.mWebContent.getParent()).removeView(this.mWebContent);
            // Once the WebView is detached from its parent, its child views are cleared and
            // destroy releases its resources before the base class's onDestroy.
            this.mWebContent.removeAllViews();
            this.mWebContent.destroy();
        }
        super.onDestroy();
    }
}
