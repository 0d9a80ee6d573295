/*
 * Connects the views of the take-tea layout to the fields of a TakeTeaActivity: bind finds each id
 * in the source and casts it to the field's declared type, and unbind sets the same fields back to
 * null. Field names do not always follow the id; for example tv_pack_role goes to mTvTea and
 * tv_item_name to mTvReceiverName.
 */
package com.norveren.tongji.module.stores.taketea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.AmountView;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class TakeTeaActivity$$ViewBinder<T extends com.norveren.tongji.module.stores.taketea.TakeTeaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All nine lookups are required, so a missing id or a view of another type makes ButterKnife
   * fail with the quoted field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_can_get, "field 'mTvGet'");
    target.mTvGet = finder.castView(view, R.id.tv_can_get, "field 'mTvGet'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvReceiverName'");
    target.mTvReceiverName = finder.castView(view, R.id.tv_item_name, "field 'mTvReceiverName'");
    view = finder.findRequiredView(source, R.id.tv_item_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_item_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_item_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_item_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.amount_view, "field 'mAmountView'");
    target.mAmountView = finder.castView(view, R.id.amount_view, "field 'mAmountView'");
    view = finder.findRequiredView(source, R.id.btn_take, "field 'mBtnTake'");
    target.mBtnTake = finder.castView(view, R.id.btn_take, "field 'mBtnTake'");
    view = finder.findRequiredView(source, R.id.tv_pack_role, "field 'mTvTea'");
    target.mTvTea = finder.castView(view, R.id.tv_pack_role, "field 'mTvTea'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
  }

  /**
   * Clears every field set by bind, so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvGet = null;
    target.mTvReceiverName = null;
    target.mTvMobile = null;
    target.mTvAddress = null;
    target.mAmountView = null;
    target.mBtnTake = null;
    target.mTvTea = null;
    target.mLayoutAddress = null;
  }
}
