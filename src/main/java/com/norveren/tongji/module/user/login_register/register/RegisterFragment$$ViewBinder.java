/*
 * Connects RegisterFragment's layout to its fields and click handler. bind finds each required
 * view by id and casts it into the matching field. It gives the clear, password-visibility,
 * get-code, register, service and stock views a debounced listener that calls the fragment's
 * single onClick, which then branches on the view id. unbind nulls the seven bound fields.
 */
package com.norveren.tongji.module.user.login_register.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norveren.tongji.R;

public class RegisterFragment$$ViewBinder<T extends com.norveren.tongji.module.user.login_register.register.RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description string in its error when an id is missing, so a layout
    // that drops any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    // This view both fills a field and gets a listener, so the one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pass, "field 'mEtPass'");
    target.mEtPass = finder.castView(view, R.id.et_pass, "field 'mEtPass'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The layout id et_iv_Code fills the field mEtInvitCode.
    view = finder.findRequiredView(source, R.id.et_iv_Code, "field 'mEtInvitCode'");
    target.mEtInvitCode = finder.castView(view, R.id.et_iv_Code, "field 'mEtInvitCode'");
    view = finder.findRequiredView(source, R.id.iv_pass, "field 'mIvPass' and method 'onClick'");
    target.mIvPass = finder.castView(view, R.id.iv_pass, "field 'mIvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The register, service and stock views are looked up only for their listeners; no field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's view references; the click listeners set in bind stay
   * on their views.
   */
  @Override
  public void unbind(T target) {
    target.mEtMobile = null;
    target.mIvDelete = null;
    target.mEtPass = null;
    target.mEtCode = null;
    target.mEtInvitCode = null;
    target.mIvPass = null;
    target.mTvGetCode = null;
  }
}
