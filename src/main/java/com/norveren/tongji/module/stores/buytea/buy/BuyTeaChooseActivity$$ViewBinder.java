/*
 * Binds the fields of a BuyTeaChooseActivity to views from its inflated layout, and routes clicks
 * on three views to the activity's onClickView. bind fills the eight view fields and installs the
 * click listeners. unbind clears only those eight fields and leaves the click listeners in place.
 * The views must already exist under source, so bind can only run once the content layout is set.
 * A single local variable is reused for each lookup.
 */
package com.norveren.tongji.module.stores.buytea.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.AmountViewWithStock;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

public class BuyTeaChooseActivity$$ViewBinder<T extends BuyTeaChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view just long enough to cast it into a field or attach a listener.
    View view;
    // findRequiredView fails with an error that carries the quoted description when the id is
    // absent, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.fluid_layout, "field 'mFluidLayout'");
    target.mFluidLayout = finder.castView(view, R.id.fluid_layout, "field 'mFluidLayout'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.mTvStock = finder.castView(view, R.id.tv_stock, "field 'mTvStock'");
    view = finder.findRequiredView(source, R.id.amount_view, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount_view, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.tv_save_rule, "method 'onClickView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // All three clickable views share the same handler, and onClickView tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_add_cart, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_out, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the listeners set in bind
    // still hold the target.
    target.mTitleBar = null;
    target.mIvPic = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mFluidLayout = null;
    target.mTvStock = null;
    target.amountView = null;
    target.mTvSize = null;
  }
}
