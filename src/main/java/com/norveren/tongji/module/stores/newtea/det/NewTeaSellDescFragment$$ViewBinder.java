/*
 * Binds the fragment's WebView field to the view with id webView, and clears it on unbind so the
 * fragment keeps no view reference afterwards.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class NewTeaSellDescFragment$$ViewBinder<T extends NewTeaSellDescFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id stops binding with an error naming the
    // field instead of leaving it null.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.webView, "field 'mWebContent'");
  }

  @Override public void unbind(T target) {
    target.mWebContent = null;
  }
}
