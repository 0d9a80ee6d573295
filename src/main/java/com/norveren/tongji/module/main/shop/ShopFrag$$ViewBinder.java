/*
 * Connects a ShopFrag's inflated layout to its fields and its click handler. bind looks up each
 * required view in source through the finder and casts three of them into the fragment's fields.
 * It gives four buttons a debouncing listener that forwards to onClickView. unbind clears only
 * those three fields, and the listeners stay on the views.
 */
package com.norveren.tongji.module.main.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;

public class ShopFrag$$ViewBinder<T extends ShopFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the finder's error message if the id is absent, so each
    // lookup here fails loudly instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_buy_tea, "method 'onClickView'");
    // All four buttons pass the clicked view to the same onClickView, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revoke, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selltea, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only the fields written in bind are cleared; the click listeners set on the buttons are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEmptyView = null;
  }
}
