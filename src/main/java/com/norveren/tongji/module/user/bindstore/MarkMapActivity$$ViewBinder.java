/*
 * Finds each of the five views of MarkMapActivity by resource id, casts it to its field's type and
 * assigns it, then clears the same fields on unbind.
 */
package com.norveren.tongji.module.user.bindstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class MarkMapActivity$$ViewBinder<T extends MarkMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout lacks the id, so a
    // missing view stops binding here instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to the views, so the fields read
    // as null after unbind.
    target.mTitleBar = null;
    target.mRv = null;
    target.mapView = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
  }
}
