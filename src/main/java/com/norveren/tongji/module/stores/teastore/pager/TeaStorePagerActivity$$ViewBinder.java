/*
 * Fills the activity's view fields from the inflated layout by resource id and routes clicks on
 * the province and city rows to the activity's onClick. bind must run after the layout exists,
 * because ButterKnife's findRequiredView throws when no view has the given id. unbind sets every
 * field that bind assigned back to null, so after teardown the activity no longer refers to the
 * views.
 */
package com.norveren.tongji.module.stores.teastore.pager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class TeaStorePagerActivity$$ViewBinder<T extends TeaStorePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
    // The description names both the field and the click method, so a lookup failure reports which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.rl_province, "field 'mRlProvince' and method 'onClick'");
    target.mRlProvince = finder.castView(view, R.id.rl_province, "field 'mRlProvince'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the pending one
    // is handled, so a double tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onClick'");
    target.mRlCity = finder.castView(view, R.id.rl_city, "field 'mRlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_anchor, "field 'mVAnchor'");
    // The anchor is kept as a plain View, so it is assigned without a cast.
    target.mVAnchor = view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
  }

  /**
   * Must mirror bind: every field bound above is cleared here and no other field is touched.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEmptyView = null;
    target.mRlProvince = null;
    target.mRlCity = null;
    target.mVAnchor = null;
    target.mTvProvince = null;
    target.mTvCity = null;
  }
}
