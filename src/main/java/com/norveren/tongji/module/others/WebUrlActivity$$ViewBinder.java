/*
 * Finds the webView and tabLayout views in the given source and stores them in WebUrlActivity's
 * content and title bar fields. Both are required, so a layout lacking either id fails during
 * bind. unbind sets both fields to null.
 */
package com.norveren.tongji.module.others;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class WebUrlActivity$$ViewBinder<T extends WebUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.webView, "field 'mWebContent'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.tabLayout, "field 'mTitlebar'");
  }

  @Override public void unbind(T target) {
    target.mWebContent = null;
    target.mTitlebar = null;
  }
}
