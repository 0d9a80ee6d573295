/*
 * Warns that no payment password is set, using the shared confirm layout with a bounce-in
 * animation. Cancel closes the dialog. The relabelled confirm button closes it and opens the
 * payment-password setup screen.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;
import com.norveren.tongji.module.user.pay_pass_set.PayPassSetActivity;

/**
 * 未设置支付密码的提醒，去设置
 */
public class WarnSetPayPassDialog extends BaseDialog<WarnSetPayPassDialog> {

    /**
     * There is no listener field: both buttons act inside the dialog, so callers cannot observe
     * the choice.
     */
    private TextView mTvCancle;
    private TextView mTvCheck;

    public WarnSetPayPassDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
        ((TextView) inflate.findViewById(R.id.tv_content)).setText("您还未设置支付密码，请先设置支付密码");
        mTvCancle = inflate.findViewById(R.id.tv_cancel);
        mTvCheck = inflate.findViewById(R.id.tv_check);
        mTvCheck.setText("去设置");
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then the setup screen is started from the dialog's
                // context.
                dismiss();
                PayPassSetActivity.newInstance(mContext, 0);
            }
        });
    }
}
