/*
 * Screen that edits either a QQ or a WeChat id, chosen by an intent flag, and submits it through
 * QQ_WxPresenter. newInstance packs the flag and the current value into the intent. initView reads
 * them back, shows only the matching field prefilled with that value, and wires the title bar so
 * left closes and right validates and submits. A success callback shows a toast, posts an event on
 * EventBus and closes the screen, while the failure callbacks leave the screen open.
 */
package com.norveren.tongji.module.user.qq_wx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class UpdateQQ_WxActivity extends BaseActivity implements QQ_WxContract.View {

    /**
     * Intent extra keys used by both newInstance and initView; both sides must use the same names.
     */
    private static String ISWX = "is_wx";
    private static String INFO = "info";
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_qq)
    EditText mEtQq;
    @Bind(R.id.et_wx)
    EditText mEtWx;

    QQ_WxContract.Presenter mPresenter;

    private boolean isWx = false;
    private String info;

    /**
     * 创建新的实例
     *
     * @param context
     */
    public static void newInstance(Context context, boolean isWx, String info) {
        Intent intent = new Intent(context, UpdateQQ_WxActivity.class);
        intent.putExtra(ISWX, isWx);
        intent.putExtra(INFO, info);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_qq__wx;
    }

    @Override
    public void initView() {
        // Missing extras fall back to QQ mode and a null value, which leaves the field empty.
        isWx = getIntent().getBooleanExtra(ISWX, false);
        info = getIntent().getStringExtra(INFO);
        if (isWx) {
            mEtQq.setVisibility(View.GONE);
            mEtWx.setVisibility(View.VISIBLE);
            mTitleBar.setTitleTxt("设置微信号码");
            if (!TextUtils.isEmpty(info)) {
                mEtWx.setText(info);
            }
        } else {
            mEtQq.setVisibility(View.VISIBLE);
            mEtWx.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info)) {
                mEtQq.setText(info);
            }
        }
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(UpdateQQ_WxActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visible field is read; the hidden one is ignored.
                String nums;
                if (isWx) {
                    nums = mEtWx.getText().toString();
                } else {
                    nums = mEtQq.getText().toString();
                }
                // Blank input, including input of only spaces, shows a prompt instead of calling
                // the presenter; otherwise the text is sent as typed, not trimmed.
                if (TextUtils.isEmpty(nums.trim())) {
                    if (isWx) {
                        ToastUtil.info("请输入微信号码");
                    } else {
                        ToastUtil.info("请输入QQ号码");
                    }
                } else {
                    if (isWx) {
                        // mPresenter is assigned at the end of initView, after these listeners are
                        // attached; the null check skips the call if it is not set.
                        if (mPresenter != null) {
                            mPresenter.onUpdateWx(nums);
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter.onUpdateQQ(nums);
                        }
                    }
                }
            }
        });
        mPresenter = new QQ_WxPresenter(this);
    }


    @Override
    public void setUpdateQQSuccess(String qq) {
        ToastUtil.success("设置qq成功");
        // Posts an EventObject with code 12 and no payload on the default bus before closing the
        // screen.
        EventBus.getDefault().post(new EventObject(12, null));
        finishCurrentAty(this);
    }

    @Override
    public void setUpdateQQFail() {

    }

    @Override
    public void setUpdateWxSuccess(String wx) {
        ToastUtil.success("设置微信成功");
        EventBus.getDefault().post(new EventObject(12, null));
        finishCurrentAty(this);
    }

    @Override
    public void setUpdateWxFail() {

    }
}
