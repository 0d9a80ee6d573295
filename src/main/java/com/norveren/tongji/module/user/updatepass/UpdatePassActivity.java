/*
 * Runs the change-password page. It checks the old and new passwords typed in, then passes them to
 * an UpdatePassPresenter, which calls back setUpdateSucess or setUpdateFail. The presenter is made
 * in initView, so onClick relies on initView having run first. The title bar's left button and a
 * successful update both close the page through finishCurrentAty.
 */
package com.norveren.tongji.module.user.updatepass;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.InputMethodUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.utils.ToastUtil;

/**
 * 修改登录密码
 */

public class UpdatePassActivity extends BaseActivity implements UpdatePassContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_old_pass)
    EditText mEtOldPass;
    @Bind(R.id.et_new_pass)
    EditText mEtNewPass;

    private UpdatePassContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_pass;
    }

    @Override
    public void initView() {
        mPresenter = new UpdatePassPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(UpdatePassActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                String oldPass = mEtOldPass.getText().toString();
                if (TextUtils.isEmpty(oldPass)) {
                    ToastUtil.info("请输入原密码");
                    return;
                }
                String pass = mEtNewPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.info("请输入新密码");
                    return;
                }
                // Only the new password's length is checked, from 6 to 20 characters inclusive:
                // "abc12" (5) is refused and "abc123" (6) passes.
                if (pass.length() < 6 || pass.length() > 20) {
                    ToastUtil.info("密码只能6-20位");
                    return;
                }
                // The keyboard is hidden only after every check passes, so it stays up while the
                // user corrects a refused entry.
                InputMethodUtil.hideInput(this);
                mPresenter.onUpdate(oldPass, pass);
                break;
        }
    }

    @Override
    public void setUpdateSucess(CommonEntity entity) {
        ToastUtil.success("修改成功");
        finishCurrentAty(this);
    }

    @Override
    public void setUpdateFail() {

    }
}
