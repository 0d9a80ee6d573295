/*
 * Looks up the rg_main view in the given source through ButterKnife's Finder and stores it in the
 * activity's tab group field; unbind sets that field back to null.
 */
package com.norveren.tongji.module.others;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgMainTab'");
    target.mRgMainTab = finder.castView(view, R.id.rg_main, "field 'mRgMainTab'");
  }

  @Override public void unbind(T target) {
    target.mRgMainTab = null;
  }
}
