/*
 * Connects the password settings layout to SetPassActivity. bind stores the title bar and the
 * status label in the activity's fields. It also attaches click listeners to the password-update
 * entry and the pay-password row, and both forward to setOnClickView, which tells them apart by
 * view id. unbind clears only the two fields.
 */
package com.norveren.tongji.module.user.passset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class SetPassActivity$$ViewBinder<T extends SetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_has_set, "field 'mTvSet'");
    target.mTvSet = finder.castView(view, R.id.tv_has_set, "field 'mTvSet'");
    view = finder.findRequiredView(source, R.id.tv_set_pass, "method 'setOnClickView'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_pass, "method 'setOnClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvSet = null;
  }
}
