/*
 * Binds the welcome screen's pager. bind looks up the required view_pager view in the given source
 * and casts it into the target's mViewPager field, and unbind clears that field again.
 */
package com.norveren.tongji.module.others;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
