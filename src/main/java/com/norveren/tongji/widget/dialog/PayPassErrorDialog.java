/*
 * Tells the user the payment password was wrong and offers two choices. Forget closes the dialog
 * and opens ForgetPayPassActivity; re-enter closes it and calls onReInut on the listener. It
 * reuses the shared confirm layout and relabels its cancel and confirm buttons.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.library.util.PageSwitchUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.module.user.forgetpaypass.ForgetPayPassActivity;

/**
 * 支付密码错误：重新输入 / 忘记密码
 */
public class PayPassErrorDialog extends BaseDialog<PayPassErrorDialog> {

    private TextView mTvForget;
    private TextView mTvReInput;
    private OnSetListener mListener;

    public PayPassErrorDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
        ((TextView) inflate.findViewById(R.id.tv_content)).setText("支付密码错误，请重试");
        // The layout's cancel slot becomes the forget button and its confirm slot the re-enter
        // button, so the ids do not match the roles.
        mTvForget = inflate.findViewById(R.id.tv_cancel);
        mTvForget.setText("忘记密码");
        mTvReInput = inflate.findViewById(R.id.tv_check);
        mTvReInput.setText("重新输入");
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes before starting the activity; the listener is not called on this path.
                dismiss();
                PageSwitchUtil.start(mContext, ForgetPayPassActivity.class);
            }
        });
        mTvReInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With no listener set, re-enter only closes the dialog.
                if (mListener != null) {
                    mListener.onReInut();
                }
            }
        });
    }

    public void setmListener(OnSetListener listener) {
        this.mListener = listener;
    }

    public interface OnSetListener {
        void onReInut();
    }
}
