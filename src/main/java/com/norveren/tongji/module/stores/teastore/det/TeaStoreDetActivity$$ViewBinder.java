/*
 * Connects TeaStoreDetActivity's view fields and its call button to the inflated layout. bind
 * looks up each required view by id, casts it to the field's declared type and stores it on the
 * target. unbind clears those same fields again, so the activity can read them only between the
 * two calls.
 */
package com.norveren.tongji.module.stores.teastore.det;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class TeaStoreDetActivity$$ViewBinder<T extends TeaStoreDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id listed here must exist in the layout; castView then converts the found view to the
    // type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_buss_time, "field 'mTvBussTime'");
    target.mTvBussTime = finder.castView(view, R.id.tv_buss_time, "field 'mTvBussTime'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRvView'");
    target.mRvView = finder.castView(view, R.id.recycler_view, "field 'mRvView'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.recycler_evaluate_view, "field 'mRvEvaluate'");
    target.mRvEvaluate = finder.castView(view, R.id.recycler_evaluate_view, "field 'mRvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_more_evaluate, "field 'mTvMoreEvaluate'");
    target.mTvMoreEvaluate = finder.castView(view, R.id.tv_more_evaluate, "field 'mTvMoreEvaluate'");
    // The call icon gets no field, only a click listener; DebouncingOnClickListener ignores
    // further clicks until its short debounce resets, then hands the tapped view to onClickView,
    // which picks the action by the view's id.
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled so the activity stops holding those views; the
    // click listener set on the call icon is not removed here.
    target.mTitleBar = null;
    target.mTvStoreName = null;
    target.mTvAddress = null;
    target.mTvBussTime = null;
    target.mTvDesc = null;
    target.mRvView = null;
    target.mapView = null;
    target.mRvEvaluate = null;
    target.mTvMoreEvaluate = null;
  }
}
