/*
 * Looks up the nine views of the bank card screen by id and assigns each to the activity's
 * matching field. On unbind it sets every one of those fields back to null. No click listeners are
 * attached here; the activity sets its own in initView.
 */
package com.norveren.tongji.module.user.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the id is missing from the layout,
    // and castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The view with id tv_sno is stored in mTvCno, which the activity uses to show the card
    // number.
    view = finder.findRequiredView(source, R.id.tv_sno, "field 'mTvCno'");
    target.mTvCno = finder.castView(view, R.id.tv_sno, "field 'mTvCno'");
    view = finder.findRequiredView(source, R.id.layout_bank_card, "field 'mLayoutBankCard'");
    target.mLayoutBankCard = finder.castView(view, R.id.layout_bank_card, "field 'mLayoutBankCard'");
    view = finder.findRequiredView(source, R.id.tv_warn, "field 'mTvWarn'");
    target.mTvWarn = finder.castView(view, R.id.tv_warn, "field 'mTvWarn'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.layout_bind_card, "field 'mLayoutBindCard'");
    target.mLayoutBindCard = finder.castView(view, R.id.layout_bind_card, "field 'mLayoutBindCard'");
    // mTvBindCard comes from id tv_tv_bind, and the activity switches its text between the bind
    // and change labels.
    view = finder.findRequiredView(source, R.id.tv_tv_bind, "field 'mTvBindCard'");
    target.mTvBindCard = finder.castView(view, R.id.tv_tv_bind, "field 'mTvBindCard'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvCno = null;
    target.mLayoutBankCard = null;
    target.mTvWarn = null;
    target.mTvStatus = null;
    target.mLayoutBindCard = null;
    target.mTvBindCard = null;
  }
}
