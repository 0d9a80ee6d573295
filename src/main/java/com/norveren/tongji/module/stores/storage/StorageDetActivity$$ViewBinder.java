/*
 * Copies views from an inflated layout into the fields of a StorageDetActivity: bind looks up each
 * id in the given source and casts it to the field's declared type, and unbind clears those same
 * fields afterwards.
 */
package com.norveren.tongji.module.stores.storage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

public class StorageDetActivity$$ViewBinder<T extends com.norveren.tongji.module.stores.storage.StorageDetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so ButterKnife fails with the quoted field description when an id is
   * missing or its view has another type, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.fluid_layout, "field 'mFluidLayout'");
    target.mFluidLayout = finder.castView(view, R.id.fluid_layout, "field 'mFluidLayout'");
    view = finder.findRequiredView(source, R.id.tv_toal, "field 'mTvTotl'");
    target.mTvTotl = finder.castView(view, R.id.tv_toal, "field 'mTvTotl'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");
  }

  /**
   * Sets back to null all five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvName = null;
    target.mFluidLayout = null;
    target.mTvTotl = null;
    target.mLayoutContainer = null;
  }
}
