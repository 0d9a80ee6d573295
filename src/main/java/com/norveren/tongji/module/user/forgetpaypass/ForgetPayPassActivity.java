/*
 * Screen for resetting the payment password: the user enters a mobile number, an SMS code and a
 * new password, and the activity checks them before passing them to a ForgetPayPassPresenter. Code
 * requests also go through the presenter, whose callbacks drive the get-code label: success
 * disables it and starts a countdown runnable, and failure restores it. The pressSend flag is
 * shared by the click handler, the runnable and the failure callback.
 */
package com.norveren.tongji.module.user.forgetpaypass;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.utils.ToastUtil;

/**
 * 忘记支付密码
 */

public class ForgetPayPassActivity extends BaseActivity implements ForgetPayPassContract.View {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.et_pass)
    EditText mEtPass;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_pass)
    ImageView mIvPass;
    @Bind(R.id.tv_getcode)
    TextView mTvGetCode;

    private ForgetPayPassContract.Presenter mPresenter;
    /**
     * True while the password field masks its text; each tap on the visibility icon flips it.
     */
    private boolean isHide = true;
    private int SEND_MESSAGE_DELAY = 60;
    /**
     * Set when a code request is sent and cleared when the countdown ends or the request fails;
     * while it is set, get-code taps are ignored.
     */
    private boolean pressSend = false;

    /**
     * Runs once a second on the label's handler, starting at 60: each run decrements and shows the
     * value, so the label reads 59 down to 0. The run after 0 resets the counter, re-enables the
     * label and restores its text, and a cleared pressSend ends it the same way.
     */
    private Runnable runable = new Runnable() {
        int mParseTime = SEND_MESSAGE_DELAY;
        public void run() {
            if (mParseTime <= 0 || !pressSend) {
                mParseTime = SEND_MESSAGE_DELAY;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取短信验证码");
                pressSend = false;
            } else {
                mParseTime--;
                mTvGetCode.setText("重发(" + mParseTime + ")");
                mTvGetCode.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pay_pass;
    }

    @Override
    public void initView() {
        mPresenter = new ForgetPayPassPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(ForgetPayPassActivity.this);
            }
        });
        // Shows the clear icon only while the mobile field has text, and hides it again once the
        // last digit is deleted.
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String text = editable.toString();
                if (text.length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.btn_set, R.id.tv_getcode,R.id.iv_delete,R.id.iv_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                mEtMobile.setText("");
                mIvDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pass:
                if (isHide) {
                    mEtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvPass.setImageResource(R.mipmap.ic_visible);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the current text.
                    mEtPass.setSelection(mEtPass.getText().toString().length());
                    isHide = false;
                } else {
                    mEtPass.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvPass.setImageResource(R.mipmap.ic_invisible);
                    mEtPass.setSelection(mEtPass.getText().toString().length());
                    isHide = true;
                }

                break;
            // Fields are checked in the order mobile, code, password, and only the first problem
            // is shown.
            case R.id.btn_set://重置密码
                String mobile =  mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }
                String code =   mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.info("请输入验证码");
                    return;
                }
                String pass =   mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.info("请输入密码");
                    return;
                }
                // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 stop here.
                if(pass.length() < 6  || pass.length() > 20 ){
                    ToastUtil.info("密码只能6-20位");
                    return;
                }

                if(mPresenter != null){
                    mPresenter.onUpdate(mobile,pass,code);
                }

                break;
            case R.id.tv_getcode://获取验证码
                String mob =  mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mob)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }
                // The label stays enabled until the server answers, so this flag is what blocks a
                // quick second request.
                if (!pressSend) {
                    pressSend = true;
                    if (mPresenter != null) {
                        mPresenter.onGetCode(mob);
                    }
                }
                break;
        }
    }

    @Override
    public void setUpdateSucess(CommonEntity entity) {
        ToastUtil.success("设置成功");
        finish();
    }

    @Override
    public void setUpdateFail() {

    }

    @Override
    public void setGetCode(CommonEntity entity) {
        ToastUtil.success("验证码获取成功");
        mTvGetCode.setEnabled(false);
        setGetCodeBtn();
    }

    @Override
    public void setGetCodeFail() {
        // Clearing pressSend also stops a running countdown at its next tick and allows a new
        // request.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("获取短信验证码");
        pressSend = false;
    }


    @Override
    protected void onDestroy() {
        // Drops the pending countdown run so it cannot touch the label after the activity is
        // destroyed.
        if (mTvGetCode != null) {
            mTvGetCode.removeCallbacks(runable);
        }
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    private void setGetCodeBtn() {
        // the countdown reposts itself, so drop any pending run before starting it again
        mTvGetCode.removeCallbacks(runable);
        // The first tick comes 200 ms after this call, and later ticks come 1000 ms apart.
        mTvGetCode.postDelayed(runable, 200);
    }
}
