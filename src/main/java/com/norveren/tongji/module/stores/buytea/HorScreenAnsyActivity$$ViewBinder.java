/*
 * Wires the landscape chart screen's views into its fields. bind looks up five required views in
 * the source and casts each into its target field. The price and volume labels also get a click
 * listener that forwards to the target's onClickView, where their ids pick the chart that is
 * shown. unbind clears all five fields.
 */
package com.norveren.tongji.module.stores.buytea;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.norveren.tongji.R;

public class HorScreenAnsyActivity$$ViewBinder<T extends HorScreenAnsyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFull'");
    target.mIvFull = finder.castView(view, R.id.iv_full_screen, "field 'mIvFull'");
    view = finder.findRequiredView(source, R.id.chart_linechart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.chart_linechart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.rg_date, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg_date, "field 'mRg'");
    // The description names both the field and the method, so the error for a missing view
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'mTvJiaGe' and method 'onClickView'");
    target.mTvJiaGe = finder.castView(view, R.id.tv_jiage, "field 'mTvJiaGe'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
    // handled, so one tap triggers onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chengjiao, "field 'mTvChengJiao' and method 'onClickView'");
    target.mTvChengJiao = finder.castView(view, R.id.tv_chengjiao, "field 'mTvChengJiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvFull = null;
    target.mLineChart = null;
    target.mRg = null;
    target.mTvJiaGe = null;
    target.mTvChengJiao = null;
  }
}
