/*
 * Shows an about screen with the app's version, a stored contact number and a title bar whose left
 * button closes the screen. initView reads the number once from preferences under the key phone.
 * Tapping the number opens a confirmation dialog, and only on confirm does a call start; when no
 * number is stored, the tap does nothing.
 */
package com.norveren.tongji.module.others;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.VersionUtils;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.CommonUtil;
import com.norveren.tongji.utils.PreferencesUtils;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TitleBarLayout mTitlebar;

    @Bind(R.id.tv_version)
    TextView mTvVersion;

    @Bind(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(AboutActivity.this);
            }
        });

        // Example: version name 2.1 yields the text 版本V2.1.
        mTvVersion.setText("版本V" + VersionUtils.getVersionName(this));
        final String mobile = PreferencesUtils.getString(this, "phone");
        // With no stored number the view keeps the text from its layout.
        if (!TextUtils.isEmpty(mobile)) {
            mTvMobile.setText(mobile);
        }

        mTvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobile is captured at setup, so a later preference change is not seen until
                // initView runs again.
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                DialogUtil.setNormalDialog(AboutActivity.this, "确定拨打联系电话 : " + mobile + " ?", new DialogInterfaceControl() {
                    @Override
                    public void onConfirm() {
                        CommonUtil.callPhone(AboutActivity.this, mobile);
                    }
                });
            }
        });
    }
}
