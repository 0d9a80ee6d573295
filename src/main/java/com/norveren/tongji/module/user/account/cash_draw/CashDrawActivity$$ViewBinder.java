/*
 * Binds the withdrawal screen's five view fields by id. It routes the next button and the take-all
 * text to target.onClickView through debounced click listeners. Every lookup is required, so bind
 * must run after the layout is set, or it throws on the first missing id. unbind nulls the five
 * fields but leaves the click listeners attached, and those still reference the target.
 */
package com.norveren.tongji.module.user.account.cash_draw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
public class CashDrawActivity$$ViewBinder<T extends CashDrawActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mEtAmount'");
    target.mEtAmount = finder.castView(view, R.id.et_amount, "field 'mEtAmount'");
    // Both clickable views are looked up as required, so a layout that lacks either one fails at
    // bind time rather than silently leaving a click unhandled.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickView'");
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a quick double tap on next does not start onPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getAll, "method 'onClickView'");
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
    target.mTvAmount = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mEtAmount = null;
  }
}
