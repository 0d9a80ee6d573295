/*
 * Settings screen with logout, password, feedback and version-check entries. initView creates the
 * version presenter and shows the password row only when a user is logged in locally. The
 * presenter answers a version check through getVision. After a confirmed logout it calls
 * logoutSuccess, which clears local login data and posts event 1 so MainActivity returns to its
 * discover tab.
 */
package com.norveren.tongji.module.others;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.util.VersionUtils;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.VersionEntity;
import com.norveren.tongji.module.others.version.VersionContract;
import com.norveren.tongji.module.others.version.VersionPresenter;
import com.norveren.tongji.module.user.feedback.FeedBackActivity;
import com.norveren.tongji.module.user.passset.SetPassActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.UpdateVersionDialog;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     desc   : 设置界面
 * </pre>
 */
public class SettingActivity extends BaseActivity implements VersionContract.View {
    @Bind(R.id.tabLayout)
    TitleBarLayout mTitlebar;
    @Bind(R.id.layout_pass)
    FrameLayout mLayoutPass;

    VersionContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(SettingActivity.this);
            }
        });
        mPresenter = new VersionPresenter(this);
        // Visibility is decided once here, so the row does not follow login changes while this
        // screen stays open.
        if (UserInfoUtil.checkNativeUserOnline(this))
            mLayoutPass.setVisibility(View.VISIBLE);
        else
            mLayoutPass.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_out, R.id.tv_set_pass, R.id.tv_feedback, R.id.tv_version})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_out:
                // Logout reaches the presenter only after the user confirms the dialog; cancelling
                // does nothing here.
                DialogUtil.setNormalDialog(this, "是否确定退出登录?", new DialogInterfaceControl() {
                    @Override
                    public void onConfirm() {
                        mPresenter.logout();
                    }
                });
                break;
            case R.id.tv_set_pass:
                // checkAndLogin gates both the password and the feedback entries; when it returns
                // false, the target page is not opened.
                if (UserInfoUtil.checkAndLogin(this)) {
                    PageSwitchUtil.start(this, SetPassActivity.class);
                }
                break;
            case R.id.tv_feedback:
                if (UserInfoUtil.checkAndLogin(this)) {
                    PageSwitchUtil.start(this, FeedBackActivity.class);
                }
                break;
            case R.id.tv_version:
                // Same request as on the home screen, but here the absence of an update is
                // reported to the user in getVision.
                mPresenter.onGetVersion(VersionUtils.getVersionCode(this));
                break;
        }
    }

    @Override
    public void getVision(VersionEntity entity) {
        // A null entity and an empty URL both count as already up to date and show the same toast.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                UpdateVersionDialog dialog = new UpdateVersionDialog(this);
                dialog.show();
                dialog.setUpdateData(entity);
            } else {
                ToastUtil.success("当前版本已是最新版本");
            }
        } else {
            ToastUtil.success("当前版本已是最新版本");
        }
    }

    @Override
    public void setFail() {

    }

    @Override
    public void logoutSuccess() {
        // Local login data is cleared before event 1 is posted, so it is already gone when
        // subscribers handle the event; the screen then closes.
        UserInfoUtil.loginOut();
        EventBus.getDefault().post(new EventObject(1, null));
        finish();
    }
}
