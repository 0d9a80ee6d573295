/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. Clicks arrive in onClick and are checked locally before
 * the presenter sends a request, and the presenter's callbacks drive the state of the code button.
 * pressSend and the runnable's counter together hold the countdown state. setGetCode sets
 * pressSend and starts the runnable, which ticks once a second and resets the button when time
 * runs out or pressSend is cleared. onDestroy removes the pending runnable before the activity
 * goes.
 */
package com.norveren.tongji.module.user.forgetpass;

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

public class ForgetPassActivity extends BaseActivity implements ForgetContract.View {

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

    /**
     * True while the password field masks its text. Each tap on the eye icon flips this flag
     * together with the input type and the icon.
     */
    private boolean isHide = true;

    private ForgetContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView() {
        mPresenter = new ForgetPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(ForgetPassActivity.this);
            }
        });
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the number field has text. INVISIBLE keeps the
                // icon's space in the layout.
                if (s.toString().length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                }else {
                    mIvDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Countdown length in ticks. With one tick per second, this gives 60 seconds.
     */
    private static final int SEND_MESSAGE_DELAY = 60;
    /**
     * Set once a code request succeeds, and cleared when it fails or the countdown ends. While it
     * is set, taps on the code button send nothing.
     */
    private boolean pressSend = false;

    @OnClick({R.id.iv_delete, R.id.iv_pass, R.id.tv_getcode, R.id.btn_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text also fires the watcher above with length 0, which hides the
                // icon as well.
                mEtMobile.setText("");
                mIvDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pass:
                if (isHide) {
                    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the text plainly, and the else
                    // branch restores masked text input.
                    mEtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
                    mIvPass.setImageResource(R.mipmap.ic_visible);
                    mEtPass.setSelection(mEtPass.getText().toString().length());//将光标移至文字末尾
                    isHide = false;
                } else {
                    mEtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvPass.setImageResource(R.mipmap.ic_invisible);
                    mEtPass.setSelection(mEtPass.getText().toString().length());//将光标移至文字末尾
                    isHide = true;
                }
                break;
            case R.id.tv_getcode:
                String mobile = mEtMobile.getText().toString();
                // The number is checked before pressSend, so an empty number shows the toast even
                // during a countdown.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }
                if (!pressSend) {
                    if (mPresenter != null)
                        mPresenter.onGetCode(mobile);
                }
                break;
            case R.id.btn_set:
                String account = mEtMobile.getText().toString();
                // The checks run in the order number, code, password, then password length. The
                // first check that fails shows its toast and returns, so one tap shows one message
                // at most.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.info("请输入验证码");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.info("请输入密码");
                    return;
                }
                int passLen = pass.length();
                // Counts characters: a 5-character or 21-character password is rejected, while
                // lengths 6 and 20 both pass.
                if ((passLen < 6) || (passLen > 20)) {
                    ToastUtil.info("密码只能6-20位");
                    return;
                }
                if (mPresenter != null)
                    mPresenter.onUpdate(account, pass, code);
                break;
        }
    }

    @Override
    public void setUpdateSucess(CommonEntity entity) {
        ToastUtil.success("设置成功");
        // Closes with finish() directly, while the title bar's back path uses finishCurrentAty.
        finish();
    }

    @Override
    public void setUpdateFail() {

    }

    @Override
    public void setGetCode(CommonEntity entity) {
        // The flag is set before the countdown starts, because the runnable resets the button on
        // the first tick that sees it false.
        pressSend = true;
        ToastUtil.success("验证码获取成功");
        mTvGetCode.setEnabled(false);
        setGetCodeBtn();
    }

    @Override
    public void setGetCodeFail() {
        // On failure the button is enabled again with its default label, so the user can request
        // again.
        pressSend = false;
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("获取短信验证码");
    }

    @Override
    protected void onDestroy() {
        if (mTvGetCode != null) {
            // Removing the callback stops the self-reposting runnable from touching the view after
            // the activity is destroyed.
            mTvGetCode.removeCallbacks(runable);
        }
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    private void setGetCodeBtn() {
        // the countdown keeps reposting itself, so drop any pending run before starting a new one
        mTvGetCode.removeCallbacks(runable);
        // The first tick comes 200 ms after success, and run then reposts every 1000 ms.
        mTvGetCode.postDelayed(runable, 200);
    }

    private Runnable runable = new Runnable() {
        // The counter lives in the runnable so it persists between ticks. It starts at 60, and the
        // first tick shows 重发(59). The 60th tick shows 重发(0), and the next tick resets it to 60,
        // enables the button and clears pressSend.
        int mParseTime = SEND_MESSAGE_DELAY;

        @Override
        public void run() {
            // Counting continues only while both conditions hold: the counter is above zero and
            // pressSend is set.
            if (mParseTime > 0 && pressSend == true) {
                mParseTime--;
                mTvGetCode.setText("重发(" + mParseTime + ")");
            } else {
                mParseTime = SEND_MESSAGE_DELAY;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取短信验证码");
                pressSend = false;
            }
            // Reposts on both branches, including after the reset, so the runnable keeps running
            // until it is removed in setGetCodeBtn or onDestroy.
            mTvGetCode.postDelayed(this, 1000);
        }
    };
}
