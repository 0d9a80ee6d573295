/*
 * Confirms cancelling an order in the shared confirm layout with a bounce-in animation. Only the
 * confirm button reaches the listener, through onAgree.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;

/**
 * 撤单确认
 */
public class RevokeTeaDialog extends BaseDialog<RevokeTeaDialog> {

    private TextView mTvCancle;
    private TextView mTvCheck;
    private AgreeNextListener mListener;

    public RevokeTeaDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_confirm, null);
        ((TextView) inflate.findViewById(R.id.tv_content)).setText("确定要撤销该订单吗？");
        mTvCancle = inflate.findViewById(R.id.tv_cancel);
        mTvCheck = inflate.findViewById(R.id.tv_check);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes; the listener gets no callback for a refusal.
                dismiss();
            }
        });
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before onAgree; with no listener set, a confirm tap just closes the
                // dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onAgree();
                }
            }
        });
    }

    /**
     * The listener may be set before or after the dialog is shown, since it is read only when the
     * confirm button is tapped.
     */
    public void setOnAgreeNextListener(AgreeNextListener listener) {
        this.mListener = listener;
    }

    public interface AgreeNextListener {
        void onAgree();
    }
}
