/*
 * Hosts the login and register screens as two pages of a ViewPager under a two-tab
 * CommonTabLayout. initView builds one tab per title and one fragment per page in the same order,
 * so index 0 is LoginFragment and index 1 is RegisterFragment. A listener on each widget pushes
 * the selected index to the other, which keeps the two in step. The cancel view and the back key
 * both hide the soft keyboard as the screen closes.
 */
package com.norveren.tongji.module.user.login_register;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.util.InputMethodUtil;
import com.library.util.PageSwitchUtil;
import com.library.util.ViewPagerAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.TabEntity;
import com.norveren.tongji.module.user.login_register.login.LoginFragment;
import com.norveren.tongji.module.user.login_register.register.RegisterFragment;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles; their order must match the fragment order built in initView.
     */
    private String[] mTitles = {"登录", "注册"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // mTabEntities is only ever appended to here, so this expects initView to run once per
        // activity.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        ArrayList<Fragment> mFragment = new ArrayList<>();
        mFragment.add(new LoginFragment());
        mFragment.add(new RegisterFragment());
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment);
        mViewPager.setAdapter(pagerAdapter);
        // Tapping tab n shows page n; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swiping to page n highlights tab n, which completes the two-way sync.
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The keyboard is hidden before the activity is finished.
                InputMethodUtil.hideInput(this);
                PageSwitchUtil.finish(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started closing the activity.
        InputMethodUtil.hideInput(this);
    }
}
