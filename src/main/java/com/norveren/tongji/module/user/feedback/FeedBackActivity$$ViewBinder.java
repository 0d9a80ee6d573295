/*
 * Looks up the three views of the feedback screen by id and stores them in the activity's fields
 * when binding, then clears those same fields when unbinding. Every lookup is required, so a
 * layout that lacks any of these ids fails at bind time, and the error names the quoted field.
 */
package com.norveren.tongji.module.user.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_feed, "field 'mEtFeedBack'");
    target.mEtFeedBack = finder.castView(view, R.id.et_feed, "field 'mEtFeedBack'");
    view = finder.findRequiredView(source, R.id.yv_nums, "field 'mTvNums'");
    target.mTvNums = finder.castView(view, R.id.yv_nums, "field 'mTvNums'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtFeedBack = null;
    target.mTvNums = null;
  }
}
