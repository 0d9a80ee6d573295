/*
 * ButterKnife calls this binder to wire the bank-card binding screen's widgets into the activity's
 * package-visible fields, and to clear those fields again. bind looks up every widget by resource
 * id under the source view and casts it to the field's declared type. unbind nulls the same
 * fields, so views stop being reachable from the activity once the layout is gone.
 */
package com.norveren.tongji.module.user.bankcard.bindbank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class BindBankCardActivity$$ViewBinder<T extends com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first requires the view to exist and then casts it. The quoted field
        // description only goes into the exception ButterKnife throws when an id is missing from
        // the layout or the widget has the wrong type, so a layout change that drops any of these
        // ids fails here on every bind.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.iv_bind_card, "field 'mIvBindCard'");
        target.mIvBindCard = finder.castView(view, R.id.iv_bind_card, "field 'mIvBindCard'");
        view = finder.findRequiredView(source, R.id.iv_id_card, "field 'mIvIdCard'");
        target.mIvIdCard = finder.castView(view, R.id.iv_id_card, "field 'mIvIdCard'");
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'mStateButton'");
        target.mStateButton = finder.castView(view, R.id.btn_bind, "field 'mStateButton'");
        view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCardSno'");
        target.mEtCardSno = finder.castView(view, R.id.et_card, "field 'mEtCardSno'");
        view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
        target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_id_card, "field 'mEtIdCard'");
        target.mEtIdCard = finder.castView(view, R.id.et_id_card, "field 'mEtIdCard'");
        view = finder.findRequiredView(source, R.id.et_openBankName, "field 'mEtOpenBankName'");
        target.mEtOpenBankName = finder.castView(view, R.id.et_openBankName, "field 'mEtOpenBankName'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the ten fields that bind assigned. A field added to bind must also be
        // nulled here, or the activity keeps a reference to a view from the old layout.
        target.mTitleBar = null;
        target.mIvBindCard = null;
        target.mIvIdCard = null;
        target.mStateButton = null;
        target.mEtCardSno = null;
        target.mTvBank = null;
        target.mEtMobile = null;
        target.mEtName = null;
        target.mEtIdCard = null;
        target.mEtOpenBankName = null;
    }
}
