/*
 * Binds an UpdatePassActivity's title bar and its old and new password fields by id into the
 * target. Clicks on the set button go to the target's onClick through a debouncing listener, which
 * ignores rapid repeat taps. unbind sets the three view fields back to null but leaves the click
 * listener in place.
 */
package com.norveren.tongji.module.user.updatepass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class UpdatePassActivity$$ViewBinder<T extends UpdatePassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_old_pass, "field 'mEtOldPass'");
    target.mEtOldPass = finder.castView(view, R.id.et_old_pass, "field 'mEtOldPass'");
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'mEtNewPass'");
    target.mEtNewPass = finder.castView(view, R.id.et_new_pass, "field 'mEtNewPass'");
    view = finder.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtOldPass = null;
    target.mEtNewPass = null;
  }
}
