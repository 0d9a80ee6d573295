/*
 * Finds each of the cart fragment's views by id in source, casts it to the field's type and stores
 * it in the matching field of target. unbind sets those same fields back to null. findRequiredView
 * throws, naming the field in its message, when an id is missing from the layout. As a result, no
 * field is left unset without an error.
 */
package com.norveren.tongji.module.main.shopcart;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class ShopCartFrag$$ViewBinder<T extends ShopCartFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is written to its field right after it is
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitle'");
    // castView throws if the found view is not of the field's declared type, here TitleBarLayout.
    target.mTitle = finder.castView(view, R.id.titlebar, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.iv_check_all, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.iv_check_all, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'mBtnGo'");
    target.mBtnGo = finder.castView(view, R.id.btn_go, "field 'mBtnGo'");
    view = finder.findRequiredView(source, R.id.layout_amount, "field 'mLayoutAmount'");
    target.mLayoutAmount = finder.castView(view, R.id.layout_amount, "field 'mLayoutAmount'");
    view = finder.findRequiredView(source, R.id.tv_amount_price, "field 'mTvAmountPrice'");
    target.mTvAmountPrice = finder.castView(view, R.id.tv_amount_price, "field 'mTvAmountPrice'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mLayoutEmpty = null;
    target.mCheckBox = null;
    target.mBtnSubmit = null;
    target.mBtnGo = null;
    target.mLayoutAmount = null;
    target.mTvAmountPrice = null;
    target.mLayoutBottom = null;
  }
}
