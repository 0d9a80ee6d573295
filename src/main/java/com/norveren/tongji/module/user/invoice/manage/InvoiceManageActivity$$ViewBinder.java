/*
 * Connects InvoiceManageActivity's five view fields, including the total label and the invoice
 * button, to their views in the layout and releases them. bind resolves each id in the source and
 * casts it to the field's type; unbind nulls every field.
 */
package com.norveren.tongji.module.user.invoice.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;

public class InvoiceManageActivity$$ViewBinder<T extends InvoiceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the layout must
    // hold all five ids.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_invoice, "field 'mBtnInvoice'");
    target.mBtnInvoice = finder.castView(view, R.id.btn_invoice, "field 'mBtnInvoice'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the activity's view fields are null and must not be used.
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mTvEmptyView = null;
    target.mTvTotalPrice = null;
    target.mBtnInvoice = null;
  }
}
