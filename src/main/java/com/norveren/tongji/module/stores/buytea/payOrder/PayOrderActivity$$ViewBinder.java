/*
 * Binds the nine annotated view fields of a PayOrderActivity and clears them again. For each
 * field, bind looks the id up in the source with ButterKnife's findRequiredView, which fails when
 * the id is missing and uses the description string to name the field. It then casts the view to
 * the field's declared type with castView. unbind sets the same nine fields back to null, so the
 * activity stops holding its views.
 */
package com.norveren.tongji.module.stores.buytea.payOrder;

import android.view.View;

import com.norveren.tongji.R;

public class PayOrderActivity$$ViewBinder<T extends com.norveren.tongji.module.stores.buytea.payOrder.PayOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in layout-id order. view is reused as a scratch variable for each lookup
   * before it is cast and stored on target.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.fluid_layout, "field 'mFluidLayout'");
    target.mFluidLayout = finder.castView(view, R.id.fluid_layout, "field 'mFluidLayout'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
  }

  /**
   * Must clear exactly the fields that bind set. If a field is added to bind but not here, it
   * keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvPic = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvAccount = null;
    target.mTvAmount = null;
    target.mFluidLayout = null;
    target.mTvTotal = null;
    target.mBtnPay = null;
  }
}
