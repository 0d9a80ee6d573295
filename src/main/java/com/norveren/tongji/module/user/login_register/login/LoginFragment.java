/*
 * Drives the phone-and-password login page inside LoginActivity. The bound onClick first checks
 * that both fields are non-empty, then hands them to a LoginPresenter that initView creates and
 * subscribes. The forget link opens ForgetPassActivity instead. When setLoginSucess is called with
 * the returned user, the page passes the entity to UserInfoUtil.parseUserInfo, posts event code 0
 * with no bundle on the default EventBus, hides the keyboard and finishes the host activity. The
 * presenter is unsubscribed in onDestroy.
 */
package com.norveren.tongji.module.user.login_register.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.InputMethodUtil;
import com.library.util.PageSwitchUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.module.user.forgetpass.ForgetPassActivity;
import com.norveren.tongji.module.user.login_register.LoginActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;

import de.greenrobot.event.EventBus;

public class LoginFragment extends BaseFragment implements LoginContract.View {
    LoginActivity activity;
    private LoginContract.Presenter mPresenter;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_pass)
    EditText mEtPass;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // The stored activity is used later to open pages, hide the keyboard and finish.
        activity = (LoginActivity) mContext;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_login;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        mPresenter = new LoginPresenter(this);
        mPresenter.subscribe();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.info("请输入手机号码");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.info("请输入密码");
                    return;
                }
                // A click that arrives before initView has created the presenter is dropped here
                // after the input checks.
                if (mPresenter != null) {
                    mPresenter.onLogin(account, pass);
                }
                break;
            case R.id.tv_forget:
                PageSwitchUtil.start(activity, ForgetPassActivity.class);
                break;
        }
    }

    @Override
    public void setLoginSucess(UserInfoEntity entity) {
        UserInfoUtil.parseUserInfo(entity);
        ToastUtil.success("登录成功");
        EventBus.getDefault().post(new EventObject(0, null));
        InputMethodUtil.hideInput(activity);
        activity.finish();
    }

    @Override
    public void setLoginFail() {

    }

    @Override
    public void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }
}
