/*
 * Looks up the title bar and the version and phone text views of an AboutActivity by resource id
 * and stores them in its fields; unbind later sets the same three fields to null so the activity
 * stops referencing those views.
 */
package com.norveren.tongji.module.others;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTitlebar is read from the tabLayout id.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.tabLayout, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mTvVersion = null;
    target.mTvMobile = null;
  }
}
