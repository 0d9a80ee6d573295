/*
 * Binds the title bar and web view of ArticleDetActivity into its fields by view id, and clears
 * them on unbind.
 */
package com.norveren.tongji.module.article.det;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class ArticleDetActivity$$ViewBinder<T extends com.norveren.tongji.module.article.det.ArticleDetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, and castView then
        // types the view to the field.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebContent'");
        target.mWebContent = finder.castView(view, R.id.webView, "field 'mWebContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.mTitleBar = null;
        target.mWebContent = null;
    }
}
