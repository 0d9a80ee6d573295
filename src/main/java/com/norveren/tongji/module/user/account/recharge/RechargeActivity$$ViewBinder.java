/*
 * ButterKnife binder for RechargeActivity. It finds each required view by id in the source and
 * casts it into the matching activity field. It also connects the pay button to the activity's
 * onClick. The quoted field and method names only appear in the error raised when a view is
 * missing or has the wrong type.
 */
package com.norveren.tongji.module.user.account.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mEtAmount'");
    target.mEtAmount = finder.castView(view, R.id.et_amount, "field 'mEtAmount'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the view fields on unbind so the activity no longer holds those views.
    target.mTitleBar = null;
    target.mEtAmount = null;
    target.mTvResult = null;
  }
}
