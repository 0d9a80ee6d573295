/*
 * Wires a BindStoresActivity to the views of its layout at bind time and releases them at unbind.
 * bind looks up each view by resource id, casts it into the matching field on the target and, for
 * the clickable ones, attaches a listener that forwards to the target's single OnClick(View)
 * method. unbind nulls every field that bind filled. The field and method names in the message
 * strings only label lookup failures.
 */
package com.norveren.tongji.module.user.bindstore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class BindStoresActivity$$ViewBinder<T extends com.norveren.tongji.module.user.bindstore.BindStoresActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails at
   * bind time, not later at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar only gets a field here; its back-arrow handler is attached by the activity
    // itself in initView.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    // The message names both the field and the method, so a lookup error says which binding needed
    // the view.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'OnClick'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    // Every listener is a DebouncingOnClickListener, which drops a second click that arrives
    // before it re-enables itself, so a double tap on the bind button does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The six image slots use the same pattern, and all of them call the same OnClick; the
    // activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'OnClick'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'OnClick'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'OnClick'");
    target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4' and method 'OnClick'");
    target.mIv4 = finder.castView(view, R.id.iv_4, "field 'mIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'mIv5' and method 'OnClick'");
    target.mIv5 = finder.castView(view, R.id.iv_5, "field 'mIv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_6, "field 'mIv6' and method 'OnClick'");
    target.mIv6 = finder.castView(view, R.id.iv_6, "field 'mIv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both time labels are clickable and open the time picker through OnClick.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvStarTime' and method 'OnClick'");
    target.mTvStarTime = finder.castView(view, R.id.tv_start, "field 'mTvStarTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "field 'mTvEndTime' and method 'OnClick'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end, "field 'mTvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The five edit texts and the status label are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_business, "field 'mEtBusiness'");
    target.mEtBusiness = finder.castView(view, R.id.et_business, "field 'mEtBusiness'");
    view = finder.findRequiredView(source, R.id.et_mark, "field 'mEtMark'");
    target.mEtMark = finder.castView(view, R.id.et_mark, "field 'mEtMark'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // The city label is clickable and opens the province and city picker, while the city edit text
    // below is a plain field.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'OnClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_city, "field 'mEtCity'");
    target.mEtCity = finder.castView(view, R.id.et_city, "field 'mEtCity'");
    // The location icon has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_location, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the 18 bound fields so the target no longer holds its views; the click listeners set in
   * bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mBtnBind = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mTvStarTime = null;
    target.mTvEndTime = null;
    target.mEtAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtBusiness = null;
    target.mEtMark = null;
    target.mTvStatus = null;
    target.mTvCity = null;
    target.mEtCity = null;
  }
}
