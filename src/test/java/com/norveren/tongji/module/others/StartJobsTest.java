/*
 * Covers app start and the login rules of MainActivity's tabs against the StandIn server; Screens
 * starts the activities, and tearDown destroys all of them. The tests walk the launcher guide into
 * the home feed, then the update prompt after the server's version is raised, and the login page
 * that guarded tabs open. They also cover a session lost by resetting the server, and the discover
 * entries, including scanning a store code. Most later screens are checked by the name of the next
 * activity started, not by building them.
 */
package com.norveren.tongji.module.others;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.login_register.login.LoginFragment;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.UpdateVersionDialog;
import com.stx.xhb.xbanner.XBanner;
import com.tongji.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Screens.destroyAll();
    }

    /** 启动：引导页，然后首页（轮播图与资讯来自服务端）；版本检查；按两次返回退出 */
    @Test
    public void startThroughTheGuideToTheHomeFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the app's own package, and the assertion below
        // checks that it points at WelcomeActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Screens.start(WelcomeActivity.class, launcher);
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.view_pager);
        // The guide has 3 pages. 立即体验 is clicked on the last one, index 2, and it finishes the
        // welcome screen.
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2);
        Screens.click(guide, "立即体验");
        assertTrue(welcome.isFinishing());

        Activity main = Screens.next(welcome);
        Screens.waitTexts(main, "2025年春茶开采：勐海茶区头春古树茶价格小幅上涨", "行业资讯", "2025-04-18", "新茶发行", "发现");
        // Two banner items come from the server, and no update dialog shows while the server's
        // version is unchanged.
        assertEquals(2, ((XBanner) main.findViewById(R.id.xbanner)).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        // 未登录：隐藏着的标签不加载，没有"登录信息失效"，也不打开登录页
        Thread.sleep(300);
        // The sleep gives background work time, and idling runs what it posted to the main thread.
        // The null checks therefore cover that later work too, not only what had run when the feed
        // appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextName(main));

        // The first back press only shows the exit toast; the second finishes main.
        main.onBackPressed();
        Screens.waitToast("再按一次退出程序");
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // 有新版本时提示更新
        server.db.getAsJsonObject("appVersion").addProperty("versionCode", 2);
        // A new MainActivity checks the version again, and with versionCode raised to 2 the update
        // dialog with 立即更新 appears.
        Screens.start(MainActivity.class, new Intent());
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog;
            }
        });
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("立即更新"));
    }

    /** 未登录时后三个标签打开登录页并停在发现；登录后各标签加载（事件 0），退出登录后回到发现（事件 1） */
    @Test
    public void tabsNeedALogin() throws Exception {
        Activity main = Screens.start(MainActivity.class, new Intent());
        final RadioButton discover = (RadioButton) main.findViewById(R.id.rb_discover);
        // Each of the three guarded tabs, clicked while logged out, starts LoginActivity and
        // leaves discover checked.
        for (int tab : new int[]{R.id.rb_shop, R.id.rb_shop_cart, R.id.rb_mine}) {
            main.findViewById(tab).performClick();
            assertEquals(".module.user.login_register.LoginActivity", Screens.nextName(main));
            assertTrue(discover.isChecked());
        }

        main.findViewById(R.id.rb_mine).performClick();
        // The login screen is built from main's next intent. Its LoginFragment's fields are filled
        // in, and the wait polls UserInfoUtil until the user counts as online.
        View login = loginPage(Screens.next(main));
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoUtil.checkNativeUserOnline(RuntimeEnvironment.getApplication());
            }
        });
        // 事件 0：隐藏着的"我的"与购物车也各自加载了
        waitText(main, R.id.tv_nickname, "茶友小王");
        // Both hidden tabs, mine and cart, show data after login without being opened; the
        // holdings tab then loads on its click.
        waitText(main, R.id.lib_title_txt, "购物车 (0)");
        main.findViewById(R.id.rb_shop).performClick();
        Screens.waitTexts(main, "大益7542普洱生茶", "库存  ：57片");
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());

        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = Screens.next(main);
        // Logging out from settings, confirmed with the dialog's positive button, must bring main
        // back to discover with an empty nickname and no user online.
        settings.findViewById(R.id.btn_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return discover.isChecked();
            }
        });
        assertEquals("", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertFalse(UserInfoUtil.checkNativeUserOnline(main));
    }

    /** 登录信息失效（5701，事件 16）：退出登录并打开登录页 */
    @Test
    public void aLostSessionLogsOut() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity main = Screens.start(MainActivity.class, new Intent());
        // The reset comes after login, so the next request, made by the mine tab, is answered as
        // not logged in.
        server.reset();
        main.findViewById(R.id.rb_mine).performClick();
        Screens.waitToast("登录信息失效,请重新登录");
        assertFalse(UserInfoUtil.checkNativeUserOnline(main));
        assertEquals(".module.user.login_register.LoginActivity", Screens.nextName(main));
    }

    /**
     * Clicks the view showing entry on main and expects screen to be the next activity started.
     */
    private static void opens(Activity main, String entry, String screen) {
        Screens.click(main.getWindow().getDecorView(), entry);
        assertEquals(screen, Screens.nextName(main));
    }

    /** The LoginFragment's page of LoginActivity */
    private static View loginPage(Activity login) {
        // Searches LoginActivity's fragments for a LoginFragment and returns its view; the test
        // fails if none is attached.
        for (Fragment page : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (page instanceof LoginFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no login page");
    }

    /**
     * Polls until the TextView with this id in activity shows exactly text.
     */
    private static void waitText(final Activity activity, final int id, final String text) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /** 发现页：各入口（新茶发行先经须知）、资讯与轮播图；扫门店二维码（扫码页的替身）打开该门店的名片 */
    @Test
    public void discoverEntriesAndScanAStoreCode() throws Exception {
        StandIn.login("13800138000", "123456");
        // 首页的请求未回就离开：回答不再交给已销毁的页面
        synchronized (server) {
            // Starting and destroying main both happen while this thread holds server's monitor.
            // The sleep and idle after release let any late answer reach the main thread, and the
            // unset phone preference shows that nothing was stored from it.
            Screens.start(MainActivity.class, new Intent());
            Screens.destroyAll();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "phone"));
        // A second MainActivity then loads normally and serves the rest of the test.
        Activity main = Screens.start(MainActivity.class, new Intent());
        Screens.waitTexts(main, "扫一扫", "2025年春茶开采：勐海茶区头春古树茶价格小幅上涨");
        View home = main.getWindow().getDecorView();
        opens(main, "我要卖茶", ".module.stores.selltea.SellTeaActivity");
        opens(main, "茶叶门店", ".module.stores.teastore.pager.TeaStorePagerActivity");
        opens(main, "更多", ".module.article.pager.ArticlePagerActivity");
        opens(main, "绑定银行卡，提现更便捷", ".module.user.bankcard.bindbank.BindBankCardActivity");
        opens(main, "2025年春茶开采：勐海茶区头春古树茶价格小幅上涨", ".module.article.det.ArticleDetActivity");
        main.findViewById(R.id.iv_msg).performClick();
        assertEquals(".module.user.msg.pager.MsgPagerActivity", Screens.nextName(main));
        ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0).performClick();
        // Clicking the first banner item opens WebUrlActivity.
        Activity web = Screens.next(main);
        assertTrue(web instanceof WebUrlActivity);
        // 返回键（网页没有上一页）只关闭这一页
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
        Screens.click(home, "新茶发行");
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新茶认购须知"));
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertEquals(".module.stores.newtea.pager.NewTeaSellActivity", Screens.nextName(main));

        Screens.click(main.getWindow().getDecorView(), "扫一扫");
        // 扫一扫 starts CaptureActivity for a result. That activity is built from the same intent and
        // given a store URI with businessId 2001, and its result is fed back to main by hand.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = Screens.start(CaptureActivity.class, scan);
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("tongji://store?businessId=2001");
        Screens.click(capture.getWindow().getDecorView(), "确定");
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The result opens the store card, whose name and hours come from the server.
        Activity card = Screens.next(main);
        Screens.waitTexts(card, "茗香茶舍", "09:00-21:00");

        // 分享等别的页面返回 OK 而没有数据：不当作扫码结果
        Intent share = new Intent(Intent.ACTION_SEND);
        // A share intent is started for a result with request code 10103 and answered RESULT_OK
        // with null data; the next started intent is still the share itself.
        main.startActivityForResult(share, 10103);
        shadowOf(main).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
    }
}
