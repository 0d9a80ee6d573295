/*
 * Connects BuyTeaDetActivity to its layout: bind finds the tab bar, the pager and the back button
 * in source, stores the first two in the activity's fields and sends back-button taps to onClick,
 * while unbind clears the two fields.
 */
package com.norveren.tongji.module.stores.buytea.det;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class BuyTeaDetActivity$$ViewBinder<T extends BuyTeaDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the member in that
    // error.
    view = finder.findRequiredView(source, R.id.commontab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.commontab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
