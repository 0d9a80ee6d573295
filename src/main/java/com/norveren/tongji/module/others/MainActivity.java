/*
 * Hosts the home screen: four tab fragments live together in one container, and a radio group
 * picks which one is visible. Every tab except discover requires a logged-in user. initView sets
 * up the status bar, the presenter, the EventBus subscription and the tab listener, then asks for
 * a version check that is answered through getVision or setFail. The fragments are created once,
 * or recovered by tag after a restart, and SwitchTo only toggles their visibility. EventBus events
 * with codes 1, 16 and 17 drive logout, expired-login handling and a low-balance warning.
 */
package com.norveren.tongji.module.others;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.library.util.PageSwitchUtil;
import com.library.util.VersionUtils;
import com.norveren.tongji.R;
import com.norveren.tongji.base.ActivityManagerUtil;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.VersionEntity;
import com.norveren.tongji.module.main.discover.DiscoverFrag;
import com.norveren.tongji.module.main.mine.MineFrag;
import com.norveren.tongji.module.main.shop.ShopFrag;
import com.norveren.tongji.module.main.shopcart.ShopCartFrag;
import com.norveren.tongji.module.others.main.MainContract;
import com.norveren.tongji.module.others.main.MainPresenter;
import com.norveren.tongji.module.user.login_register.LoginActivity;
import com.norveren.tongji.module.user.scan_result.ScanStoreResultActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.StringUtils;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.UpdateVersionDialog;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * Set by the first back press and cleared 2.5 s later; a second press while it is true lets
     * the activity close.
     */
    private boolean isPressed = false;
    /**
     * Ensures that repeated code-16 events log out and open the login page only once until
     * onResume clears it.
     */
    private boolean isRelogin = false;
    private ImmersionBar mImmersionBar;
    /**
     * Receives the version-check request; its answer comes back through getVision or setFail.
     */
    MainContract.Presenter mPresenter;

    /**
     * The four tab fragments all stay added to fl_body; SwitchTo shows one and hides the other
     * three.
     */
    DiscoverFrag mDiscoverFrag;
    ShopFrag mShopFrag;
    ShopCartFrag mShopCartFrag;
    MineFrag mMineFrag;
    @Bind(R.id.rg_main)
    RadioGroup mRgMainTab;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Kept in a field because onDestroy must call destroy on this same instance.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mPresenter = new MainPresenter(this);
        // Pairs with the unregister in onDestroy; posted events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        mRgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each tab except discover first checks the local login state. When the user is
                // offline, it opens the login page and checks rb_discover again, which re-enters
                // this listener through the discover case, so the visible fragment falls back to
                // discover.
                switch (checkedId){
                    case R.id.rb_discover:
                        SwitchTo(0);
                        // Switching a tab also refreshes its content; the shop cart tab is the
                        // only case that switches without a refresh call.
                        if (mDiscoverFrag != null) mDiscoverFrag.onRefresh();
                        break;
                    case R.id.rb_shop:
                        if (UserInfoUtil.checkNativeUserOnline(MainActivity.this)){
                            SwitchTo(1);
                            if (mShopFrag != null) mShopFrag.autoRefresh();
                        } else {
                            PageSwitchUtil.start(MainActivity.this, LoginActivity.class);
                            mRgMainTab.check(R.id.rb_discover);
                        }
                        break;
                    case R.id.rb_shop_cart:
                        if (UserInfoUtil.checkNativeUserOnline(MainActivity.this)){
                            SwitchTo(2);
                        } else {
                            PageSwitchUtil.start(MainActivity.this, LoginActivity.class);
                            mRgMainTab.check(R.id.rb_discover);
                        }
                        break;
                    case R.id.rb_mine:
                        if (UserInfoUtil.checkNativeUserOnline(MainActivity.this)){
                            SwitchTo(3);
                            if (mMineFrag != null) mMineFrag.onRefresh();
                        } else {
                            PageSwitchUtil.start(MainActivity.this, LoginActivity.class);
                            mRgMainTab.check(R.id.rb_discover);
                        }
                        break;
                }
            }
        });

        // Sends the installed version code so the presenter can compare it with the latest one.
        mPresenter.onGetVersion(VersionUtils.getVersionCode(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because setTabSelected uses mRgMainTab, which has to be
        // bound by then.
        initFragment(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // 退出 APP 所用
        if (isPressed) {
            // A second press inside the 2.5 s window falls through to the default handling, which
            // closes the activity.
            super.onBackPressed();
        } else {
            isPressed = true;
            ToastUtil.info("再按一次退出程序");
            // The Handler is created on the UI thread here, so the reset also runs there 2500 ms
            // later; after that, a single press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPressed = false;
                }
            }, 2500);
        }
    }

    /** 初始化 Fragment
     */
    private void initFragment(Bundle state){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        int currentTabPosition = 0;
        // After a restart the fragment manager has already re-attached the fragments, so they are
        // found by the tags used when they were added; adding new ones here would stack duplicates
        // in fl_body.
        if (state != null) {
            mDiscoverFrag = (DiscoverFrag) getSupportFragmentManager().findFragmentByTag("discoverFragment");
            mShopFrag = (ShopFrag) getSupportFragmentManager().findFragmentByTag("shopFragment");
            mShopCartFrag = (ShopCartFrag) getSupportFragmentManager().findFragmentByTag("shopcartFragment");
            mMineFrag = (MineFrag) getSupportFragmentManager().findFragmentByTag("mineFragment");
            // Bundle.getInt returns 0 when the key is absent, so the discover tab is the fallback.
            currentTabPosition = state.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            mDiscoverFrag = new DiscoverFrag();
            mShopFrag = new ShopFrag();
            mShopCartFrag = new ShopCartFrag();
            mMineFrag = new MineFrag();
            ft.add(R.id.fl_body, mDiscoverFrag, "discoverFragment");
            ft.add(R.id.fl_body, mShopFrag, "shopFragment");
            ft.add(R.id.fl_body, mShopCartFrag, "shopcartFragment");
            ft.add(R.id.fl_body, mMineFrag, "mineFragment");
        }
        // Committed before SwitchTo, which opens its own transaction to show and hide the
        // fragments just added.
        ft.commit();
        SwitchTo(currentTabPosition);
        setTabSelected(currentTabPosition);
    }

    /**
     * Checks the radio button at the given child index, which assumes the group's first four
     * children are the tabs in the same order as SwitchTo's positions; values outside 0 to 3
     * change nothing.
     */
    private void setTabSelected(int position){
        switch (position){
            case 0:
                ((RadioButton)mRgMainTab.getChildAt(0)).setChecked(true);
                break;
            case 1:
                ((RadioButton)mRgMainTab.getChildAt(1)).setChecked(true);
                break;
            case 2:
                ((RadioButton)mRgMainTab.getChildAt(2)).setChecked(true);
                break;
            case 3:
                ((RadioButton)mRgMainTab.getChildAt(3)).setChecked(true);
                break;
        }
    }

    /** 切换首页的 Fragment
     */
    private void SwitchTo(int position) {
        // Builds one transaction that shows the fragment for the position and hides the other
        // three. commitAllowingStateLoss lets it run even after state was saved, for example from
        // an event callback. Positions outside 0 to 3 leave the transaction uncommitted and the
        // screen unchanged.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (position) {
            // 发现
            case 0:
                ft.show(mDiscoverFrag);
                ft.hide(mShopFrag);
                ft.hide(mShopCartFrag);
                ft.hide(mMineFrag);
                ft.commitAllowingStateLoss();
                break;
            // 商城
            case 1:
                ft.hide(mDiscoverFrag);
                ft.show(mShopFrag);
                ft.hide(mShopCartFrag);
                ft.hide(mMineFrag);
                ft.commitAllowingStateLoss();
                break;
            // 购物车
            case 2:
                ft.hide(mDiscoverFrag);
                ft.hide(mShopFrag);
                ft.show(mShopCartFrag);
                ft.hide(mMineFrag);
                ft.commitAllowingStateLoss();
                break;
            // 我的
            case 3:
                ft.hide(mDiscoverFrag);
                ft.hide(mShopFrag);
                ft.hide(mShopCartFrag);
                ft.show(mMineFrag);
                ft.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventObject; codes other than 1, 16
     * and 17 are ignored.
     */
    public void onEventMainThread(EventObject object){
        switch (object.what){
            // 已退出登录
            case 1:
                // Code 1, logged out: show discover again; check() also fires the tab listener,
                // which takes the discover branch.
                SwitchTo(0);
                mRgMainTab.check(R.id.rb_discover);
                break;
            // 登录信息失效
            case 16:
                // Code 16 logs out locally, then posts code 1, which this same method handles to
                // reset the tab. It opens the login page from the activity the manager reports as
                // current.
                if (!isRelogin) {
                    isRelogin = true;
                    ToastUtil.info("登录信息失效,请重新登录");
                    UserInfoUtil.loginOut();
                    EventBus.getDefault().post(new EventObject(1, null));
                    PageSwitchUtil.start(ActivityManagerUtil.getActivityManager().currentActivity(), LoginActivity.class);
                }
                break;
            // 余额不足
            case 17:
                ToastUtil.error("余额不足,请先充值");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mImmersionBar.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result carrying a "result" extra is treated as a scanned QR code: the
        // business id is extracted and the store scan result page opens. Any other result is
        // forwarded to the UMeng share API so that its callbacks complete.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("result")) {
            final String qrCodeResult = data.getExtras().getString("result");
            String businessId = StringUtils.getBusinessId(qrCodeResult);
            ScanStoreResultActivity.newInstance(this, businessId);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getVision(VersionEntity entity) {
        // Shows the update dialog only when the entity carries a non-empty URL; a null entity or
        // an empty URL shows nothing on this screen.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUrl())){
                UpdateVersionDialog dialog = new UpdateVersionDialog(this);
                dialog.show();
                dialog.setUpdateData(entity);
            }
        }
    }

    @Override
    public void setFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume lets a later expired-login event be handled again.
        isRelogin = false;
    }
}
