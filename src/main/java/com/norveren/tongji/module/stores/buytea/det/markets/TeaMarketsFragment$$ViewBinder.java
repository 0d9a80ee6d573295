/*
 * Binds five views of TeaMarketsFragment by id: the radio group, the filter label, the list, the
 * swipe refresh layout and the empty text. The filter label also gets a debounced click listener
 * that forwards to the fragment's onClick. unbind nulls all five fields but leaves the click
 * listener on the view.
 */
package com.norveren.tongji.module.stores.buytea.det.markets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;

public class TeaMarketsFragment$$ViewBinder<T extends com.norveren.tongji.module.stores.buytea.det.markets.TeaMarketsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = finder.castView(view, R.id.tv_filter, "field 'mTvFilter'");
    // The listener goes on the filter view just found, before view is reassigned for the list. The
    // debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any fragment callback that touches these fields sees null.
    target.mRg = null;
    target.mTvFilter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEmptyView = null;
  }
}
