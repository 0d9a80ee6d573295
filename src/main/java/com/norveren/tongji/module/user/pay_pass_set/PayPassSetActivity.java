/*
 * Runs a pay-password entry flow over one grid input whose prompt changes at each step. Each
 * completed entry is handled according to mStatus. In change mode (1) the old password is captured
 * and the flow moves to new-password entry (0), then to confirmation (2). A confirmed pair goes to
 * the presenter's onSet when no old password was captured, and to onUpdate otherwise. Success
 * callbacks close the screen, and a failed change restarts from old-password entry.
 */
package com.norveren.tongji.module.user.pay_pass_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.gridpasswordview.GridPasswordView;

import de.greenrobot.event.EventBus;

public class PayPassSetActivity extends BaseActivity implements PayPassSetContract.View {
    private static String STATUS = "status";
    PayPassSetContract.Presenter mPresenter;

    @Bind(R.id.tv_lable)
    TextView mTvLable;
    @Bind(R.id.pswView)
    GridPasswordView mPswView;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;

    /**
     * Step state: 0 means enter a new password, 1 means enter the old password, and 2 means repeat
     * the new one. The starting value comes from the STATUS extra.
     */
    private int mStatus = 0;//默认设置新密码
    /**
     * Stays empty in set mode, and that emptiness is how step 2 chooses onSet over onUpdate.
     */
    private String orignPass = "";
    private String newPass = "";
    private String confirPass = "";
    public static void newInstance(Context context,int status) {
        Intent intent = new Intent(context,PayPassSetActivity.class);
        intent.putExtra(STATUS,status);
        PageSwitchUtil.start(context,intent);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_pass_set;
    }

    @Override
    public void initView() {
        mStatus = getIntent().getIntExtra(STATUS,0);
        mPresenter = new PayPassSetPresenter(this);
        switch (mStatus) {
            case 0:
                mTvLable.setText("请设置6位支付密码");
                break;
            case 1:
                mTvLable.setText("请输入原支付密码");
                break;
            default:
                break;
        }
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(PayPassSetActivity.this);
            }
        });
        mPswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                switch (mStatus) {
                    case 1:
                        orignPass = psw;
                        mTvLable.setText("请设置6位支付密码");
                        mStatus = 0;
                        // Clearing the grid gets it ready for the next entry, since the completed
                        // value has already been stored.
                        mPswView.clearPassword();
                        break;
                    case 0:
                        newPass = psw;
                        mStatus = 2;
                        mTvLable.setText("请再次输入6位支付密码");
                        mPswView.clearPassword();
                        break;
                    case 2:
                        confirPass = psw;
                        // Example: 123456 followed by 123457 does not match, so the grid clears
                        // and the step stays at 2 for another confirmation. newPass keeps 123456.
                        if(TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confirPass)
                                || !TextUtils.equals(newPass,confirPass)) {
                            mPswView.clearPassword();
                            ToastUtil.info("两次密码设置不一致");
                        } else if(TextUtils.isEmpty(orignPass)) {
                            mPresenter.onSet(newPass);
                        } else {
                            mPresenter.onUpdate(orignPass,newPass);
                        }
                        break;
                }
            }
        });
    }
    @Override
    public void setPaySucess(CommonEntity entity) {
        ToastUtil.success("支付密码设置成功");
        // The event with what 14 tells SetPassActivity to show the pay password as set. The change
        // path below posts no event.
        EventBus.getDefault().post(new EventObject(14,null));
        finishCurrentAty(this);
    }

    @Override
    public void setPatFail() {

    }

    @Override
    public void updatePaySucess(CommonEntity entity) {
        ToastUtil.success("支付密码修改成功");
        finishCurrentAty(this);
    }

    @Override
    public void updatePatFail() {
        // Goes back to step 1. orignPass and newPass keep their old values until the next entries
        // overwrite them.
        mStatus = 1;
        mTvLable.setText("请输入原支付密码");
        mPswView.clearPassword();
    }
}
