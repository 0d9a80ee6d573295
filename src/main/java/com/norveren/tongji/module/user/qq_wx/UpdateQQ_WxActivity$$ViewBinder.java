/*
 * Wires the QQ/WeChat screen's title bar and two text fields to the activity. bind looks up each
 * id in the source and casts it into the matching field. unbind clears the same three fields, so
 * the activity holds no views afterwards.
 */
package com.norveren.tongji.module.user.qq_wx;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class UpdateQQ_WxActivity$$ViewBinder<T extends UpdateQQ_WxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_qq, "field 'mEtQq'");
    target.mEtQq = finder.castView(view, R.id.et_qq, "field 'mEtQq'");
    view = finder.findRequiredView(source, R.id.et_wx, "field 'mEtWx'");
    target.mEtWx = finder.castView(view, R.id.et_wx, "field 'mEtWx'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtQq = null;
    target.mEtWx = null;
  }
}
