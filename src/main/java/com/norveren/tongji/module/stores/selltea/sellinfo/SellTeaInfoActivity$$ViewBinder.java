/*
 * Connects SellTeaInfoActivity's layout to its view fields and its click handler. bind looks up
 * each view by id in source and stores it in the matching field of target. It sends clicks on
 * tv_ware, btn_pian, btn_jian and btn_add to target.onClickView. unbind sets the ten fields back
 * to null. bind has to run once the layout exists, because every lookup is required.
 */
package com.norveren.tongji.module.stores.selltea.sellinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.AmountView;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class SellTeaInfoActivity$$ViewBinder<T extends SellTeaInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup: each view is found, cast into its field,
    // and only then given its listener.
    View view;
    // findRequiredView fails with the quoted description if the id is not in source, so a layout
    // missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_ware, "field 'mTvWare' and method 'onClickView'");
    target.mTvWare = finder.castView(view, R.id.tv_ware, "field 'mTvWare'");
    // The debouncing listener drops a further tap that arrives before the main thread has finished
    // with the first one, so one quick double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pian, "field 'mStatePian' and method 'onClickView'");
    target.mStatePian = finder.castView(view, R.id.btn_pian, "field 'mStatePian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jian, "field 'mStateJian' and method 'onClickView'");
    target.mStateJian = finder.castView(view, R.id.btn_jian, "field 'mStateJian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.amount_view, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount_view, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.tv_can_price, "field 'mTvCanKao'");
    target.mTvCanKao = finder.castView(view, R.id.tv_can_price, "field 'mTvCanKao'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // btn_add has a click handler but no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views, but the click listeners set in bind stay attached to
    // them.
    target.mTitleBar = null;
    target.mTvWare = null;
    target.mStatePian = null;
    target.mStateJian = null;
    target.mEtPrice = null;
    target.mTvSize = null;
    target.amountView = null;
    target.mTvCanKao = null;
    target.mTvService = null;
    target.mTvPrice = null;
  }
}
