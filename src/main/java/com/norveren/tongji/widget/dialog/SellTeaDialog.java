/*
 * Builds a notice dialog whose title follows the isNewTea flag and whose body is a WebView page.
 * Cancel only closes it. Agree records the checkbox choice in preferences, closes, then calls
 * onAgree.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;
import com.norveren.tongji.utils.PreferencesUtils;

/**
 * 交易须知（交易协议取自首页的 tradeContract）；勾选"不再提示"并同意后，不再弹出（showTradeDialog = false）
 */
public class SellTeaDialog extends BaseDialog<SellTeaDialog> {

    /**
     * Fixed at construction and read once in onCreateView to choose the title.
     */
    private boolean isNewTea;
    private CheckBox mCbNoTip;
    private TextView mTvCancle;
    private TextView mTvCheck;
    private AgreeNextListener mListener;

    /**
     * @param isNewTea true：新茶认购前，false：买茶前
     */
    public SellTeaDialog(Context context, boolean isNewTea) {
        super(context);
        this.isNewTea = isNewTea;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(mContext, R.layout.dialog_sell_tea, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(isNewTea ? "新茶认购须知" : "交易须知");
        String url = PreferencesUtils.getString(mContext, "tradeContract");
        // With no saved URL the WebView is left blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) inflate.findViewById(R.id.wv_content)).loadUrl(url);
        }
        mCbNoTip = inflate.findViewById(R.id.cb_no_tip);
        mTvCancle = inflate.findViewById(R.id.tv_cancel);
        mTvCheck = inflate.findViewById(R.id.tv_check);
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
                // The choice is saved only on this agree path, so ticking the box and then
                // cancelling leaves the stored flag unchanged.
                if (mCbNoTip.isChecked()) {
                    PreferencesUtils.putBoolean(mContext, "showTradeDialog", false);
                }
                // The preference is written before dismiss and the callback, so it is already
                // stored when onAgree runs.
                dismiss();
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
