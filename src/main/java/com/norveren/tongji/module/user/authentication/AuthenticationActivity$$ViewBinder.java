/*
 * Binds the certification screen's title bar and two text inputs to the activity's fields. It
 * routes submit button clicks to the activity's onClick through a debouncing listener, and nulls
 * the fields again on unbind.
 */
package com.norveren.tongji.module.user.authentication;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding if the id is absent from the layout, and the quoted field
    // name is used in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_no, "field 'mEtSno'");
    target.mEtSno = finder.castView(view, R.id.et_no, "field 'mEtSno'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtSno = null;
    target.mEtName = null;
  }
}
