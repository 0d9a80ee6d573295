/*
 * Wires an InvoiceActivity's views into its fields and hooks up its event methods through
 * ButterKnife's ViewBinder interface. bind looks up each required view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. The amount field also gets a
 * TextWatcher that forwards each change to amountTextChange, and two views get debounced click
 * listeners that call onClick. unbind later nulls the same view fields. bind can only succeed once
 * the target's layout holds every listed id, because each lookup is a required one.
 */
package com.norveren.tongji.module.user.invoice.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

/**
 * The bound T is InvoiceActivity or a subtype, so the binder can assign the activity's
 * package-private fields directly from this same package.
 */
public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below follows one pattern. findRequiredView fails, naming the quoted description,
    // when the id is absent. castView then checks the view against the field's type. The
    // description string only feeds those error messages.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rg_invoice_type, "field 'mRgInvoiceType'");
    target.mRgInvoiceType = finder.castView(view, R.id.rg_invoice_type, "field 'mRgInvoiceType'");
    view = finder.findRequiredView(source, R.id.rg_invoice_heading, "field 'mRgInvoiceHeading'");
    target.mRgInvoiceHeading = finder.castView(view, R.id.rg_invoice_heading, "field 'mRgInvoiceHeading'");
    view = finder.findRequiredView(source, R.id.et_invoice_heading, "field 'mEtInvoiceHeading'");
    target.mEtInvoiceHeading = finder.castView(view, R.id.et_invoice_heading, "field 'mEtInvoiceHeading'");
    view = finder.findRequiredView(source, R.id.ll_taxpayer_id, "field 'mLlTaxpayerId'");
    target.mLlTaxpayerId = finder.castView(view, R.id.ll_taxpayer_id, "field 'mLlTaxpayerId'");
    view = finder.findRequiredView(source, R.id.et_taxpayer_id, "field 'mEtTaxPayerId'");
    target.mEtTaxPayerId = finder.castView(view, R.id.et_taxpayer_id, "field 'mEtTaxPayerId'");
    view = finder.findRequiredView(source, R.id.tv_invoice_content, "field 'mTvInvoiceContent'");
    target.mTvInvoiceContent = finder.castView(view, R.id.tv_invoice_content, "field 'mTvInvoiceContent'");
    // The description names both a field and a method because this one view feeds both. The
    // TextWatcher is attached to the same view object that was just cast.
    view = finder.findRequiredView(source, R.id.et_invoice_value, "field 'mEtInvoiceValue' and method 'amountTextChange'");
    target.mEtInvoiceValue = finder.castView(view, R.id.et_invoice_value, "field 'mEtInvoiceValue'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the full current text rather than the changed
        // slice. amountTextChange itself calls setText on this field, so each correction it makes
        // re-enters this watcher once more with the corrected text.
        target.amountTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_invoice_mark, "field 'mEtInvoiceMark'");
    target.mEtInvoiceMark = finder.castView(view, R.id.et_invoice_mark, "field 'mEtInvoiceMark'");
    view = finder.findRequiredView(source, R.id.et_register_address, "field 'mEtRegisterAddress'");
    target.mEtRegisterAddress = finder.castView(view, R.id.et_register_address, "field 'mEtRegisterAddress'");
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    target.mEtRegisterMobile = finder.castView(view, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    view = finder.findRequiredView(source, R.id.et_account_bank, "field 'mEtAccountBank'");
    target.mEtAccountBank = finder.castView(view, R.id.et_account_bank, "field 'mEtAccountBank'");
    view = finder.findRequiredView(source, R.id.et_account_number, "field 'mEtAccountNumber'");
    target.mEtAccountNumber = finder.castView(view, R.id.et_account_number, "field 'mEtAccountNumber'");
    view = finder.findRequiredView(source, R.id.tv_express_information, "field 'mTvExpressInformation'");
    target.mTvExpressInformation = finder.castView(view, R.id.tv_express_information, "field 'mTvExpressInformation'");
    view = finder.findRequiredView(source, R.id.fl_shipping_address, "field 'mFlShippingAddress'");
    target.mFlShippingAddress = finder.castView(view, R.id.fl_shipping_address, "field 'mFlShippingAddress'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'mLlEmail'");
    target.mLlEmail = finder.castView(view, R.id.ll_email, "field 'mLlEmail'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.tv_shipping_name, "field 'mTvShippingName'");
    target.mTvShippingName = finder.castView(view, R.id.tv_shipping_name, "field 'mTvShippingName'");
    view = finder.findRequiredView(source, R.id.tv_shipping_mobile, "field 'mTvShippingMobile'");
    target.mTvShippingMobile = finder.castView(view, R.id.tv_shipping_mobile, "field 'mTvShippingMobile'");
    view = finder.findRequiredView(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'");
    target.mTvShippingAddress = finder.castView(view, R.id.tv_shipping_address, "field 'mTvShippingAddress'");
    // This view is bound only for clicks and no field keeps it. Both click handlers route into the
    // same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll__shipping_address, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click on a debounced
    // view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicking the confirm button reaches submitInvoice through onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here. The watcher and click listeners set in bind stay on the
   * views and still hold a reference to target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRgInvoiceType = null;
    target.mRgInvoiceHeading = null;
    target.mEtInvoiceHeading = null;
    target.mLlTaxpayerId = null;
    target.mEtTaxPayerId = null;
    target.mTvInvoiceContent = null;
    target.mEtInvoiceValue = null;
    target.mEtInvoiceMark = null;
    target.mEtRegisterAddress = null;
    target.mEtRegisterMobile = null;
    target.mEtAccountBank = null;
    target.mEtAccountNumber = null;
    target.mTvExpressInformation = null;
    target.mFlShippingAddress = null;
    target.mLlEmail = null;
    target.mEtEmail = null;
    target.mTvShippingName = null;
    target.mTvShippingMobile = null;
    target.mTvShippingAddress = null;
  }
}
