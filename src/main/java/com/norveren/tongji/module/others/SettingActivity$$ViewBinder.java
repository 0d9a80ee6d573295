/*
 * Binds the settings screen: it finds the title bar and the password row in the source and stores
 * them in the activity's fields. It then attaches a debouncing click listener to each of btn_out,
 * tv_set_pass, tv_feedback and tv_version, and all four forward to the activity's single onClick,
 * which tells them apart by view id. findRequiredView is used throughout, so every one of these
 * ids must exist in the layout. unbind nulls the two fields only.
 */
package com.norveren.tongji.module.others;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.tabLayout, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.layout_pass, "field 'mLayoutPass'");
    target.mLayoutPass = finder.castView(view, R.id.layout_pass, "field 'mLayoutPass'");
    view = finder.findRequiredView(source, R.id.btn_out, "method 'onClick'");
    // The debouncing listener ignores a click that follows too quickly after another, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_pass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mLayoutPass = null;
  }
}
