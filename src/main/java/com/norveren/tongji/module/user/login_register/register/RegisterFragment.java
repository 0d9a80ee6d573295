/*
 * Collects registration input, checks it and drives RegisterPresenter, then reacts to its results.
 * initView creates the presenter and shows the clear-mobile icon only while the mobile field has
 * text, and onClick routes every bound click by view id. A code request that succeeds sets
 * pressSend through setGetCode and starts a countdown Runnable on the get-code view. The
 * presenter's failure callback or the countdown's end undoes this, so the click handler, callbacks
 * and Runnable all share pressSend. A successful registration stores the user info, posts an
 * EventObject on the default EventBus, hides the keyboard and finishes the host LoginActivity.
 */
package com.norveren.tongji.module.user.login_register.register;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.InputMethodUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.module.document.webwithhttp.WebViewWithNetActivity;
import com.norveren.tongji.module.user.login_register.LoginActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.MobileUtil;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;

import de.greenrobot.event.EventBus;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    /**
     * The host activity is cast in onAttach; attaching this fragment to any other activity throws
     * ClassCastException there.
     */
    LoginActivity activity;
    private RegisterContract.Presenter mPresenter;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.et_pass)
    EditText mEtPass;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_iv_Code)
    EditText mEtInvitCode;
    @Bind(R.id.iv_pass)
    ImageView mIvPass;
    @Bind(R.id.tv_getcode)
    TextView mTvGetCode;
    /**
     * True while the password field masks its text; each iv_pass click flips it.
     */
    private boolean isHide = true;
    /**
     * Countdown length in Runnable ticks; at one tick per second this is 60 seconds.
     */
    private int SEND_MESSAGE_DELAY = 60;
    /**
     * True from a successful code request until the countdown ends or a request fails; while true,
     * get-code clicks send nothing.
     */
    private boolean pressSend = false;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        activity = (LoginActivity) mContext;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_register;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // The presenter is built here, once the fragment is attached, because its constructor
        // reads the fragment's context.
        mPresenter = new RegisterPresenter(this);
        mPresenter.subscribe();
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int
                    count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character shows the icon and an empty field hides it; INVISIBLE keeps its
                // layout space.
                if (editable.toString().length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.btn_register, R.id.iv_delete, R.id.iv_pass, R.id.tv_getcode, R.id.tv_service, R
            .id.tv_stock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The checks run in the order mobile, code, password, and the first empty field
                // shows its prompt and stops. The invite code is sent as it is, even when empty.
                String account = mEtMobile.getText().toString();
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
                // The bounds are inclusive: 6 or 20 characters pass, 5 or 21 are rejected.
                if (pass.length() < 6 || pass.length() > 20) {
                    ToastUtil.info("密码只能6-20位");
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.onRegister(account, pass, code, mEtInvitCode.getText().toString());
                }
                break;
            case R.id.iv_delete:
                mEtMobile.setText("");
                mIvDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pass:
                if (isHide) {
                    // Changing the input type can move the cursor, so setSelection puts it back at
                    // the end; isHide records the new state for the next click.
                    mEtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvPass.setImageResource(R.mipmap.ic_visible);
                    mEtPass.setSelection(mEtPass.getText().toString().length());
                    isHide = false;
                } else {
                    mEtPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvPass.setImageResource(R.mipmap.ic_invisible);
                    mEtPass.setSelection(mEtPass.getText().toString().length());
                    isHide = true;
                }
                break;
            case R.id.tv_getcode:
                String phone = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }

                // While a countdown runs, pressSend is true and the click is ignored. The number
                // goes through MobileUtil.encryptPhone before it reaches the presenter.
                if (!pressSend && mPresenter != null) {
                    mPresenter.onGetCode(MobileUtil.encryptPhone(phone));
                }
                break;
            case R.id.tv_service:
                WebViewWithNetActivity.newInstance(view.getContext(), "060009");
                break;
            case R.id.tv_stock:
                WebViewWithNetActivity.newInstance(view.getContext(), "060010");
                break;
        }
    }

    @Override
    public void setRegisterSucess(UserInfoEntity entity) {
        // Finishing the host activity closes the login page as well, since both pages live in it.
        UserInfoUtil.parseUserInfo(entity);
        ToastUtil.success("注册成功");
        EventBus.getDefault().post(new EventObject(0, null));
        InputMethodUtil.hideInput(activity);
        activity.finish();
    }

    @Override
    public void setRegisterFail() {

    }

    @Override
    public void setGetCode(CommonEntity entity) {
        // pressSend is set before the countdown starts, so the Runnable's first tick counts down
        // instead of resetting.
        pressSend = true;
        ToastUtil.success("验证码获取成功");
        mTvGetCode.setEnabled(false);
        setGetCodeBtn();
    }

    @Override
    public void setGetCodeFail() {
        // Re-enables the button for another try; with pressSend false, a running Runnable also
        // resets on its next tick.
        pressSend = false;
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("获取短信验证码");
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick so the Runnable stops posting to this view once the fragment is
        // destroyed.
        if (mTvGetCode != null) {
            mTvGetCode.removeCallbacks(runable);
        }
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    private void setGetCodeBtn() {
        // Removing first leaves only one pending tick on the view, so a restart does not run two
        // chains at once.
        mTvGetCode.removeCallbacks(runable);
        // The first tick runs after 200 ms; later ticks reschedule themselves every 1000 ms.
        mTvGetCode.postDelayed(runable, 200);
    }

    // Ticks once per second: counts the resend button down, then restores it
    private Runnable runable = new Runnable() {
        // Held in the Runnable, so it persists across ticks. It starts at 60, and the first tick
        // with pressSend true makes it 59 and shows 重发(59). The 60th tick shows 重发(0), and the
        // 61st sees 0, resets to 60, re-enables the button and clears pressSend.
        int mParseTime = SEND_MESSAGE_DELAY;

        @Override
        public void run() {
            if (mParseTime <= 0 || !pressSend) {
                mParseTime = SEND_MESSAGE_DELAY;
                if (mTvGetCode != null) {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText("获取短信验证码");
                }
                pressSend = false;
            } else {
                mParseTime--;
                if (mTvGetCode != null) {
                    mTvGetCode.setText("重发" + "(" + mParseTime + ")");
                }
            }
            // Every tick reschedules, reset ticks included, as long as the view reference is set.
            if (mTvGetCode != null) {
                mTvGetCode.postDelayed(this, 1000);
            }
        }
    };
}
