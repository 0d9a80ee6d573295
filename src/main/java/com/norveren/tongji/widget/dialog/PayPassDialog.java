/*
 * Collects a payment password through a GridPasswordView and hands it to a listener once all
 * digits are entered. Each time the UI is prepared before showing, the field is cleared, the
 * listener is wired, and a simulated click focuses the input and raises the keyboard.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.gridpasswordview.GridPasswordView;

/**
 * 输入 6 位支付密码，输满后关闭并交给 onFinishInput
 */
public class PayPassDialog extends BaseDialog<PayPassDialog> {

    private GridPasswordView mPswView;
    private onPassListener mListener;

    public PayPassDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // Asks the window to keep the soft keyboard open while the dialog is visible, since the
        // grid takes input only from the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View inflate = View.inflate(mContext, R.layout.dialog_pay_pass, null);
        mPswView = inflate.findViewById(R.id.pswView);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Clears digits left from an earlier showing, so a reopened dialog starts empty.
        mPswView.clearPassword();
        mPswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Closes before handing over the password; with no listener set, the entered
                // password is simply dropped.
                dismiss();
                if (mListener != null) {
                    mListener.onFinishInput(psw);
                }
            }
        });
        mPswView.performClick();
    }

    public void setOnPassListner(onPassListener listener) {
        this.mListener = listener;
    }

    public interface onPassListener {
        void onFinishInput(String pass);
    }
}
