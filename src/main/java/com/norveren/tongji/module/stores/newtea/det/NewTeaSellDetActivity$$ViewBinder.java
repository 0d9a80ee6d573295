/*
 * Wires the detail activity's tab bar, pager, banner, text views and add button into its fields.
 * Taps on the add button, back icon and phone text all go to the activity's single onClick, which
 * switches on the view id. Each lookup is required, so a layout missing any of these ids fails at
 * bind time rather than leaving a null field. Unbind clears the ten fields but leaves the click
 * listeners on the views.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.library.widget.StateButton;
import com.stx.xhb.xbanner.XBanner;
import com.norveren.tongji.R;

public class NewTeaSellDetActivity$$ViewBinder<T extends NewTeaSellDetActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.xbanner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.xbanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.mTvStock = finder.castView(view, R.id.tv_stock, "field 'mTvStock'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = finder.castView(view, R.id.tv_spec, "field 'mTvSpec'");
    view = finder.findRequiredView(source, R.id.tv_isZhengPin, "field 'mTvZhengPin'");
    target.mTvZhengPin = finder.castView(view, R.id.tv_isZhengPin, "field 'mTvZhengPin'");
    view = finder.findRequiredView(source, R.id.tv_cotent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_cotent, "field 'mTvContent'");
    // btn_add is both stored in mBtn and given a listener, so one lookup serves both uses; the
    // description names both for the error message.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn_add, "field 'mBtn'");
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and phone views are looked up only to attach listeners. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mTvName = null;
    target.mTvStock = null;
    target.mTvPrice = null;
    target.mTvSpec = null;
    target.mTvZhengPin = null;
    target.mTvContent = null;
    target.mBtn = null;
  }
}
