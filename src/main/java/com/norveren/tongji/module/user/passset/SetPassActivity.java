/*
 * Password settings screen that shows whether a pay password has been set and links to the
 * password update screen and the pay-password screen. The flag is read once from preferences in
 * initView and passed to PayPassSetActivity as its start status. It switches to "set" when an
 * EventBus event with what 14 arrives, which PayPassSetActivity posts after a new pay password is
 * saved. Registering in initView is balanced by unregistering in onDestroy.
 */
package com.norveren.tongji.module.user.passset;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.module.user.pay_pass_set.PayPassSetActivity;
import com.norveren.tongji.module.user.updatepass.UpdatePassActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

public class SetPassActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_has_set)
    TextView mTvSet;
    /**
     * Holds 1 when a pay password exists and 0 otherwise. It also picks the mode
     * PayPassSetActivity opens in: 1 asks for the old password first, and 0 goes straight to
     * setting a new one.
     */
    private int isSetPay = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_set_pass;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(SetPassActivity.this);
            }
        });
        isSetPay = PreferencesUtils.getInt(this, "is_set_pay",0);
        if(isSetPay == 1) {
            mTvSet.setText("已设置");
        } else {
            mTvSet.setText("未设置");
        }
    }

    @OnClick({R.id.layout_pay_pass,R.id.tv_set_pass})
    public void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_pass:
                PayPassSetActivity.newInstance(this,isSetPay);
                break;
            case R.id.tv_set_pass:
                PageSwitchUtil.start(this,UpdatePassActivity.class);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            case 14:
                isSetPay = 1;
                mTvSet.setText("已设置");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
