/*
 * Static helpers that set up a WebView and load content into it. initWebView turns on JavaScript
 * and DOM storage and fits the page to the screen. It keeps same-host navigation inside the view,
 * sends links to other hosts to an external ACTION_VIEW activity, and registers the JavaScript
 * bridge object. loadData loads its argument as a URL when it starts with an http or https prefix,
 * and as an HTML string otherwise.
 */
package com.norveren.tongji.controler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norveren.tongji.controler.js.JsInjectHandler;
import com.norveren.tongji.controler.js.JsInjectObject;

/**
 * WebView 设置与加载：网址直接打开，其他内容按 html 显示；页面里的站外链接用浏览器打开
 */
public class WebViewManager {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站的链接在原处打开；站外的交给浏览器，不带 js 接口
                String host = Uri.parse(url).getHost();
                // When the view has no current URL, String.valueOf gives "null", which has no
                // host, so every link goes out; links without a host, such as a bare mailto:, also
                // go out.
                if (host != null && host.equals(Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    view.loadUrl(url);
                } else {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true means the WebView never navigates by itself, so a same-host page
                // is opened only through the loadUrl call above.
                return true;
            }
        });
        webView.addJavascriptInterface(new JsInjectObject(new JsInjectHandler(webView.getContext())),
                JsInjectObject.JS_INJECT_ALIAS);
    }

    public static void loadData(WebView webView, String urlOrHtml) {
        if (urlOrHtml.startsWith("http://") || urlOrHtml.startsWith("https://")) {
            webView.loadUrl(urlOrHtml);
        } else {
            // With a null base URL, relative links and resources in the HTML have no page to
            // resolve against.
            webView.loadDataWithBaseURL(null, urlOrHtml, "text/html", "utf-8", null);
        }
    }
}
