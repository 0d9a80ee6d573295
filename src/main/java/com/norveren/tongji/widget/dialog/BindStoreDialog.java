/*
 * Shows a confirmation dialog at 85% of the screen width that bounces in from the top, built from
 * the dialog_confirm layout. Both buttons close the dialog, but only the check button then
 * notifies the registered AgreeNextListener, so cancelling gives the caller no callback.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;

public class BindStoreDialog extends BaseDialog<BindStoreDialog> {


    private TextView mTvCancle;
    private TextView mTvCheck;

    public BindStoreDialog(Context context) {
        super(context);
    }

    /**
     * Left null until a listener is set, either here directly or through setOnAgreeNextListener.
     */
    public AgreeNextListener mListener;


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
        mTvCancle = inflate.findViewById(R.id.tv_cancel);
        mTvCheck = inflate.findViewById(R.id.tv_check);
        return inflate;
    }

    /**
     * Relies on onCreateView having run first, since both TextView fields are assigned there.
     */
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
                // The dialog is dismissed before the listener runs, so onAgree acts after the
                // dialog has begun closing.
                dismiss();
                // With no listener set, the check button only closes the dialog.
                if (mListener != null) {
                    mListener.onAgree();
                }
            }
        });
    }

    public void setOnAgreeNextListener(AgreeNextListener listener) {
        this.mListener = listener;
    }

    public interface AgreeNextListener {
        void onAgree();
    }
}
