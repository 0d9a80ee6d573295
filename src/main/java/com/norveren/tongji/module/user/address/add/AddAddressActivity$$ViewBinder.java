/*
 * ButterKnife binder for AddAddressActivity. It finds the title bar, the three input fields and
 * the default checkbox by id and casts each into its field. No click handler is bound here; the
 * activity sets up its title bar clicks itself in initView.
 */
package com.norveren.tongji.module.user.address.add;

import android.view.View;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails when binding.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'mCbDefault'");
    target.mCbDefault = finder.castView(view, R.id.cb_default, "field 'mCbDefault'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view field so the activity releases those views.
    target.mTitleBar = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtAddress = null;
    target.mCbDefault = null;
  }
}
