/*
 * Wires up the account screen's views once its layout is inflated. bind looks up the title bar and
 * the balance text by id and stores them in the target's fields. It then attaches debounced click
 * listeners to the two buttons, and both forward to target.onClickView, which tells them apart by
 * view id. unbind clears only the two view fields and leaves the click listeners on their views.
 */
package com.norveren.tongji.module.user.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten by the
 * compiler.
 *
 */
@SuppressWarnings("ALL")
public class AccountActivity$$ViewBinder<T extends AccountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    // findRequiredView throws instead of returning null when the id is missing, so the layout must
    // contain both buttons or binding fails at once.
    view = finder.findRequiredView(source, R.id.btn_c, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_t, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvBalance = null;
  }
}
