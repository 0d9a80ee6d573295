/*
 * Wires LoginActivity's views: bind finds the tab layout and view pager by id, casts them into the
 * activity's fields, and gives the cancel view a debounced listener that calls onClickView. unbind
 * clears the two fields only.
 */
package com.norveren.tongji.module.user.login_register;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.norveren.tongji.R;

public class LoginActivity$$ViewBinder<T extends com.norveren.tongji.module.user.login_register.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The cancel view is looked up only for its listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
