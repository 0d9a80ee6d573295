/*
 * Connects the nickname layout to UpdateNickActivity. bind looks up the title bar and the nickname
 * input by id, casts each one and stores it in the activity's field. If a view is missing, the
 * lookup fails and names the field in its message. unbind sets both fields back to null.
 */
package com.norveren.tongji.module.user.nickname;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class UpdateNickActivity$$ViewBinder<T extends UpdateNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_nick, "field 'mEtNick'");
    target.mEtNick = finder.castView(view, R.id.et_nick, "field 'mEtNick'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtNick = null;
  }
}
