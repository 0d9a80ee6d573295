/*
 * Shows a bottom-anchored sheet with two share targets and a cancel button. A target tap closes
 * the sheet and reports which target was chosen through an ActionItemType; cancel only closes it.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;

/**
 * 分享到微信好友 / 朋友圈
 */
public class ShareDialog extends BaseDialog<ShareDialog> {

    private View mTvWx;
    private View mTvWxCircle;
    private View mTvCancel;
    private IOnShareClickListener mListener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        mTvWx = inflate.findViewById(R.id.tv_wx);
        mTvWxCircle = inflate.findViewById(R.id.tv_wx_circle);
        mTvCancel = inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShare(ActionItemType.SHARE_WX);
            }
        });
        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShare(ActionItemType.SHARE_WX_CIRCLE);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Both share buttons use this, so they close the dialog and notify in the same way. The type
     * tells the listener which target was picked; with no listener set, the tap only closes the
     * dialog.
     */
    private void onShare(ActionItemType type) {
        dismiss();
        if (mListener != null) {
            mListener.onShareClick(type);
        }
    }

    public void setOnShareClickListener(IOnShareClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnShareClickListener {
        void onShareClick(ActionItemType type);
    }

    /**
     * Holds only the two share targets; cancel has no value because it never reaches the listener.
     */
    public enum ActionItemType {
        SHARE_WX, SHARE_WX_CIRCLE
    }
}
