/*
 * Connects the message detail screen's views to the activity's fields, and clears them again. bind
 * looks up each id in source through the ButterKnife finder and casts the view to the field's
 * type. unbind nulls the same eight fields, so the activity holds no view references after
 * teardown.
 */
package com.norveren.tongji.module.user.msg.det;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class MsgDetActivity$$ViewBinder<T extends com.norveren.tongji.module.user.msg.det.MsgDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the bound layout lacks one of these ids, the finder fails and
    // reports the quoted field description, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'mTvNums'");
    target.mTvNums = finder.castView(view, R.id.tv_nums, "field 'mTvNums'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mTvPayAmount'");
    target.mTvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'mTvPayAmount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind sets; a field added to one method must also be added to
    // the other.
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvNums = null;
    target.mTvAmount = null;
    target.mTvPayAmount = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
  }
}
