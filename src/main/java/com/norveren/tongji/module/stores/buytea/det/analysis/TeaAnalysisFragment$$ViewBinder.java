/*
 * Connects TeaAnalysisFragment to its layout: bind finds six views in source, stores them in the
 * fragment's fields, and sends taps on tv_jiage, tv_chengjiao and the full-screen icon to
 * onClickView through debounced listeners. unbind nulls the six fields but leaves the listeners on
 * the views.
 */
package com.norveren.tongji.module.stores.buytea.det.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class TeaAnalysisFragment$$ViewBinder<T extends TeaAnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_linechart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.chart_linechart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // This view is both stored and made clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'mTvJiaGe' and method 'onClickView'");
    target.mTvJiaGe = finder.castView(view, R.id.tv_jiage, "field 'mTvJiaGe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Same pattern as tv_jiage, and onClickView tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_chengjiao, "field 'mTvChengJiao' and method 'onClickView'");
    target.mTvChengJiao = finder.castView(view, R.id.tv_chengjiao, "field 'mTvChengJiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // Looked up only for its click listener; no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_full_screen, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mTvJiaGe = null;
    target.mTvChengJiao = null;
    target.mTvNum = null;
    target.mTvPrice = null;
  }
}
