/*
 * Collects a real name and an ID card number and checks that neither is empty. It then hands them
 * to a presenter that sends the certification request. The presenter reports back through
 * setAuthSuccess, which shows a success toast and closes the screen, or through setAuthFail.
 */
package com.norveren.tongji.module.user.authentication;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.ToastUtil;

/**
 * Description: 实名认证
 */
public class AuthenticationActivity extends BaseActivity implements AuthenticationContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_no)
    EditText mEtSno;
    @Bind(R.id.et_name)
    EditText mEtName;
    private AuthenticationContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(AuthenticationActivity.this);
            }
        });
        // The presenter keeps this activity as both its callback view and the context for its
        // progress subscriber.
        mPresenter = new AuthenticationPresenter(this);
    }

    @Override
    public void setAuthSuccess() {
        ToastUtil.success("身份验证成功");
        finishCurrentAty(this);
    }

    @Override
    public void setAuthFail() {

    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The name is checked before the ID number, so only the first empty field gets a
                // toast and no request is sent.
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.info("请输入真实姓名");
                    return;
                }
                String cardSno = mEtSno.getText().toString();
                if (TextUtils.isEmpty(cardSno)) {
                    ToastUtil.info("请输入身份证号码");
                    return;
                }
                // onClick skips the request while mPresenter is still null.
                if (null != mPresenter) {
                    mPresenter.onAuth(name, cardSno);
                }
                break;
        }
    }
}
