/*
 * Looks up the five views the tea list screen needs in the given source, casts each one to its
 * field type and stores it on the target. Unbind clears those same fields so the screen no longer
 * holds its views.
 */
package com.norveren.tongji.module.stores.buytea.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class BuyTeaActivity$$ViewBinder<T extends com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the id is absent, so a layout missing
    // any of these ids fails at bind time rather than later on a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'mEtKey'");
    target.mEtKey = finder.castView(view, R.id.et_key, "field 'mEtKey'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEmptyView = null;
    target.mEtKey = null;
  }
}
