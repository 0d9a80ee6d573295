/*
 * Connects the pay-password layout to PayPassSetActivity. bind looks up the title bar, the prompt
 * label and the grid password input by id, casts each to its field type and assigns it. If a view
 * is missing, it fails with the field name in the message. unbind sets all three fields back to
 * null.
 */
package com.norveren.tongji.module.user.pay_pass_set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.gridpasswordview.GridPasswordView;

public class PayPassSetActivity$$ViewBinder<T extends PayPassSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'mTvLable'");
    target.mTvLable = finder.castView(view, R.id.tv_lable, "field 'mTvLable'");
    view = finder.findRequiredView(source, R.id.pswView, "field 'mPswView'");
    target.mPswView = finder.castView(view, R.id.pswView, "field 'mPswView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvLable = null;
    target.mPswView = null;
  }
}
