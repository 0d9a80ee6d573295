/*
 * Drives the account and settings screens end to end under Robolectric. Each step is checked by
 * the toast it ends in and by the records held in the ApiServer that StandIn.start() returns.
 * Tests open screens through start(), which keeps each controller so tearDown can destroy it, and
 * next() follows whatever intent a screen just fired, moving from screen to screen as a user
 * would. Every click resets the shadow toast and idles the main looper, then waitToast polls until
 * the expected text appears, so a toast from an earlier step never satisfies a later check. An
 * Events subscriber on the default EventBus records the codes that login and logout post.
 */
package com.norveren.tongji.module.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.document.DocumentActivity;
import com.norveren.tongji.module.others.AboutActivity;
import com.norveren.tongji.module.others.SettingActivity;
import com.norveren.tongji.module.user.forgetpaypass.ForgetPayPassActivity;
import com.norveren.tongji.module.user.login_register.LoginActivity;
import com.norveren.tongji.module.user.login_register.login.LoginFragment;
import com.norveren.tongji.module.user.login_register.register.RegisterFragment;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.MD5Util;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.UpdateVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: account and settings, through the app's own screens against the stand-in */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Created fresh for each test in setUp; tests read and edit its users, sent codes, lists and
     * db directly.
     */
    private ApiServer server;
    /**
     * Holds every activity built by start(), so tearDown can destroy each one and no screen
     * outlives its test.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * Registered on the default EventBus for the whole test; its codes list is what the login and
     * logout assertions read.
     */
    private final Events events = new Events();

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        /**
         * Appends each event's what in arrival order, so codes.toString() gives strings such as
         * "[0]" that the tests compare against.
         */
        public void onEventMainThread(EventObject event) {
            codes.add(event.what);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Registration comes after the server starts and before any screen opens, so no event
        // posted during the test is missed.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Screens are destroyed first and the subscriber unregistered last, so the shared default
        // EventBus keeps no subscriber from this test when the next one begins.
        for (ActivityController<? extends Activity> c : controllers) {
            c.destroy();
        }
        EventBus.getDefault().unregister(events);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test touches them.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The screen `from` has just started */
    private Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call follows
        // the next unconsumed start; if none is queued it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Loading the class from the intent's component name starts the real target activity with
        // the same intent, extras included.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void idle() {
        // Runs everything queued on the main looper now, so posted work such as fragment commits,
        // toasts and callbacks has happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The view of LoginActivity's page */
    private static View page(Activity login, Class<? extends Fragment> cls) {
        // Idling first lets a pending tab switch or fragment commit finish; otherwise the freshly
        // selected page might not be in the fragment list yet.
        idle();
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing here names the missing page instead of leaving a null view to break a later
        // findViewById.
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        type(root(a), id, text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Cleared before the tap so getTextOfLatestToast reports only a toast raised by this tap,
        // not one left from an earlier step.
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps and waits for the toast the tap ends in */
    private static void tap(View root, int id, String toast) throws Exception {
        click(root.findViewById(id));
        // Waiting for the exact text means a different validation message keeps the wait going
        // instead of passing it.
        waitToast(toast);
    }

    private static void tap(Activity a, int id, String toast) throws Exception {
        tap(root(a), id, toast);
    }

    private static void waitToast(final String text) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Right after a reset the latest toast text is null, and equals(null) is simply
                // false, so the poll continues.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitFinishing(final Activity a) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** A code other than the one the stand-in sent */
    private String wrongCode(String mobile) {
        // Guarantees a mismatch: if the last code sent to that number is 000000 the wrong code is
        // 111111, otherwise, for example after 482913, it is 000000.
        return "000000".equals(server.lastCode(mobile)) ? "111111" : "000000";
    }

    private JsonObject user() {
        // The account that StandIn.login signs in as in the logged-in tests.
        return server.user("13800138000");
    }

    /** Settings → 密码设置 */
    private Activity setPass() throws Exception {
        Activity settings = start(SettingActivity.class, new Intent());
        // Tapping the settings entry only fires an intent; next() then builds the password
        // settings screen from it.
        click(settings, R.id.tv_set_pass);
        return next(settings);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Activity login = start(LoginActivity.class, new Intent());
        // Child 1 of the tab layout is the register tab; clicking it switches LoginActivity's page
        // so page() can find RegisterFragment.
        click(((ViewGroup) login.findViewById(R.id.tabLayout)).getChildAt(1));
        View register = page(login, RegisterFragment.class);
        click(register.findViewById(R.id.tv_service));
        Activity service = next(login);
        assertEquals("掌上茶宝服务协议", text(service, com.library.R.id.lib_title_txt));
        assertEquals("https://app.shop.example/zznj/rest/queryDocument?typeCd=060009",
                shadowOf((WebView) service.findViewById(R.id.webView)).getLastLoadedUrl());

        // Messages come in a fixed order: empty mobile, an already registered number refused a
        // code, then missing code, missing password, password length, and only then the server's
        // code check.
        tap(register, R.id.btn_register, "请输入手机号码");
        type(register, R.id.et_mobile, "13800138000");
        tap(register, R.id.tv_getcode, "该手机号已注册");
        type(register, R.id.et_mobile, "13911112222");
        tap(register, R.id.tv_getcode, "验证码获取成功");
        tap(register, R.id.btn_register, "请输入验证码");
        // A wrong code goes in here, so the next steps show that the local password checks run
        // before the server rejects the code.
        type(register, R.id.et_code, wrongCode("13911112222"));
        tap(register, R.id.btn_register, "请输入密码");
        type(register, R.id.et_pass, "12345");
        // Five characters fall below the six-character minimum that the message names.
        tap(register, R.id.btn_register, "密码只能6-20位");
        type(register, R.id.et_pass, "tea123");
        // tea123 has six characters, so every local check passes and the request reaches the
        // server, which rejects the wrong code.
        tap(register, R.id.btn_register, "验证码错误");
        type(register, R.id.et_code, server.lastCode("13911112222"));
        tap(register, R.id.btn_register, "注册成功");
        // A successful registration closes the login screen and leaves the new number signed in.
        assertTrue(login.isFinishing());
        assertEquals("13911112222", UserInfoUtil.getUserValue("mobile"));
        // The server holds the MD5 of the password, not the password as typed.
        assertEquals(MD5Util.string2MD5("tea123"), server.user("13911112222").get("userPwd").getAsString());

        UserInfoUtil.loginOut();
        // Cleared so events from the registration do not count; the final check then sees only
        // what this login posts.
        events.codes.clear();
        login = start(LoginActivity.class, new Intent());
        View page = page(login, LoginFragment.class);
        tap(page, R.id.btn_login, "请输入手机号码");
        type(page, R.id.et_mobile, "13911112222");
        tap(page, R.id.btn_login, "请输入密码");
        type(page, R.id.et_pass, "tea1234");
        tap(page, R.id.btn_login, "密码错误");
        type(page, R.id.et_mobile, "13911113333");
        tap(page, R.id.btn_login, "该用户不存在");
        // Neither failed login may close the screen or leave a user online.
        assertFalse(login.isFinishing() || UserInfoUtil.checkNativeUserOnline(login));
        type(page, R.id.et_mobile, "13911112222");
        type(page, R.id.et_pass, "tea123");
        tap(page, R.id.btn_login, "登录成功");
        assertTrue(login.isFinishing());
        assertEquals("13911112222", UserInfoUtil.getUserValue("mobile"));
        // Exactly one event, with code 0, comes from the successful login.
        assertEquals("[0]", events.codes.toString());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity settings = start(SettingActivity.class, new Intent());
        // The password entry is visible while a user is logged in.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_pass).getVisibility());
        click(settings, R.id.btn_out);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出登录?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Logging out needs the dialog's positive button; the settings screen then finishes
        // without further input, which waitFinishing polls for.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFinishing(settings);
        assertFalse(UserInfoUtil.checkNativeUserOnline(settings));
        // Logging out posts a single event with code 1.
        assertEquals("[1]", events.codes.toString());

        // logged out: the password entry is hidden and feedback asks for a login first
        settings = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_pass).getVisibility());
        click(settings, R.id.tv_feedback);
        // With no user online, feedback starts LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetForgottenLoginPasswordThenLogIn() throws Exception {
        Activity login = start(LoginActivity.class, new Intent());
        View page = page(login, LoginFragment.class);
        // The forgot link on the login page fires the intent that next() follows to the reset
        // screen.
        click(page.findViewById(R.id.tv_forget));
        Activity forget = next(login);
        tap(forget, R.id.tv_getcode, "请输入手机号码");
        type(forget, R.id.et_mobile, "13700000000");
        // 13700000000 is not registered on the server, so the reset screen gets no code for it.
        tap(forget, R.id.tv_getcode, "该手机号未注册");
        type(forget, R.id.et_mobile, "13800138000");
        tap(forget, R.id.tv_getcode, "验证码获取成功");
        tap(forget, R.id.btn_set, "请输入验证码");
        type(forget, R.id.et_code, wrongCode("13800138000"));
        tap(forget, R.id.btn_set, "请输入密码");
        type(forget, R.id.et_pass, "12345");
        tap(forget, R.id.btn_set, "密码只能6-20位");
        type(forget, R.id.et_pass, "tea888");
        tap(forget, R.id.btn_set, "验证码错误");
        type(forget, R.id.et_code, server.lastCode("13800138000"));
        tap(forget, R.id.btn_set, "设置成功");
        // Only the reset screen finishes; LoginActivity stays alive, so its login page view is
        // reused below.
        assertTrue(forget.isFinishing());

        type(page, R.id.et_mobile, "13800138000");
        type(page, R.id.et_pass, "123456");
        // After the reset the old password 123456 is rejected.
        tap(page, R.id.btn_login, "密码错误");
        type(page, R.id.et_pass, "tea888");
        tap(page, R.id.btn_login, "登录成功");
        assertTrue(login.isFinishing());
    }

    @Test
    public void changeLoginPassword() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity setPass = setPass();
        click(setPass, R.id.tv_set_pass);
        Activity update = next(setPass);
        // Missing old password, missing new password and new password length are each refused
        // before the server is asked.
        tap(update, R.id.btn_set, "请输入原密码");
        type(update, R.id.et_old_pass, "123456");
        tap(update, R.id.btn_set, "请输入新密码");
        type(update, R.id.et_new_pass, "12345");
        tap(update, R.id.btn_set, "密码只能6-20位");
        // A wrong old password with a valid new one passes every local check, so the server is the
        // one that refuses it.
        type(update, R.id.et_old_pass, "654321");
        type(update, R.id.et_new_pass, "tea2017");
        tap(update, R.id.btn_set, "原密码错误");
        type(update, R.id.et_old_pass, "123456");
        tap(update, R.id.btn_set, "修改成功");
        assertTrue(update.isFinishing());
        assertEquals(MD5Util.string2MD5("tea2017"), user().get("userPwd").getAsString());
    }

    /** Types six digits into the GridPasswordView */
    private static void typePass(Activity a, String pass) {
        ShadowToast.reset();
        ((EditText) ((ViewGroup) a.findViewById(R.id.pswView)).getChildAt(0)).setText(pass);
        // Idling lets the password view react to the completed six-digit entry, such as changing
        // the prompt, before the caller reads the label.
        idle();
    }

    @Test
    public void setAndChangePayPassword() throws Exception {
        // An empty payPwd makes the password settings screen report no pay password, so the flow
        // starts by setting one rather than changing one.
        user().addProperty("payPwd", "");
        StandIn.login("13800138000", "123456");
        Activity setPass = setPass();
        assertEquals("未设置", text(setPass, R.id.tv_has_set));
        click(setPass, R.id.layout_pay_pass);
        Activity paySet = next(setPass);
        assertEquals("请设置6位支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "123456");
        // The first six digits move the screen on to the confirmation step.
        assertEquals("请再次输入6位支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "654321");
        // A confirmation that differs from the first entry is refused with a toast.
        waitToast("两次密码设置不一致");
        // This entry matches the first, so the setting completes; the server then holds its MD5
        // and the settings screen reads 已设置.
        typePass(paySet, "123456");
        waitToast("支付密码设置成功");
        assertTrue(paySet.isFinishing());
        assertEquals("已设置", text(setPass, R.id.tv_has_set));
        assertEquals(MD5Util.string2MD5("123456"), user().get("payPwd").getAsString());

        click(setPass, R.id.layout_pay_pass);
        paySet = next(setPass);
        // Once a pay password exists, the same entry asks for the old one first, then the new one
        // twice.
        assertEquals("请输入原支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "111111");
        typePass(paySet, "888888");
        typePass(paySet, "888888");
        // The old password is judged only after both new entries, so 111111 fails here after
        // 888888 was typed twice.
        waitToast("原支付密码错误");
        // 回到输入原支付密码，在本页重输
        assertEquals("请输入原支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "123456");
        typePass(paySet, "888888");
        typePass(paySet, "888888");
        waitToast("支付密码修改成功");
        assertTrue(paySet.isFinishing());
        assertEquals(MD5Util.string2MD5("888888"), user().get("payPwd").getAsString());
    }

    @Test
    public void resetForgottenPayPassword() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity forget = start(ForgetPayPassActivity.class, new Intent());
        tap(forget, R.id.tv_getcode, "请输入手机号码");
        type(forget, R.id.et_mobile, "13900139000");
        // The number must be the one bound to the logged-in account; any other number is refused
        // before a code is sent.
        tap(forget, R.id.tv_getcode, "请输入当前账号绑定的手机号");
        type(forget, R.id.et_mobile, "13800138000");
        tap(forget, R.id.tv_getcode, "验证码获取成功");
        // Advancing the looper clock by 200 ms lets the countdown post its first update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once a code is sent the button turns into a resend countdown, which reads 59 at this
        // point.
        assertEquals("重发(59)", text(forget, R.id.tv_getcode));
        type(forget, R.id.et_code, wrongCode("13800138000"));
        type(forget, R.id.et_pass, "886688");
        tap(forget, R.id.btn_set, "验证码错误");
        type(forget, R.id.et_code, server.lastCode("13800138000"));
        tap(forget, R.id.btn_set, "设置成功");
        assertTrue(forget.isFinishing());
        assertEquals(MD5Util.string2MD5("886688"), user().get("payPwd").getAsString());
    }

    @Test
    public void sendFeedback() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity settings = start(SettingActivity.class, new Intent());
        click(settings, R.id.tv_feedback);
        Activity feedBack = next(settings);
        // The send action is the title bar's right view, not a button in the page body.
        View send = feedBack.findViewById(R.id.titlebar).findViewById(com.library.R.id.lib_title_right);
        click(send);
        waitToast("请输入内容");
        type(feedBack, R.id.et_feed, "希望增加白茶品类");
        // The counter shows typed length over a limit of 300; the eight characters of the text
        // give 8/300.
        assertEquals("8/300", text(feedBack, R.id.yv_nums));
        click(send);
        waitToast("提交成功");
        assertTrue(feedBack.isFinishing());
        // The first stored feedback carries the account's mobile and the text exactly as typed.
        JsonObject saved = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("13800138000", saved.get("mobile").getAsString());
        assertEquals("希望增加白茶品类", saved.get("content").getAsString());
    }

    @Test
    public void helpDocumentAndAboutPage() throws Exception {
        // A TYPE extra of 0 opens the help document list, titled 使用帮助.
        Activity help = start(DocumentActivity.class, new Intent().putExtra("TYPE", 0));
        final RecyclerView list = (RecyclerView) help.findViewById(R.id.recycler_view);
        // The rows arrive after the server replies, so the test waits for three laid-out children
        // before reading row 1.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        assertEquals("使用帮助", text(help, com.library.R.id.lib_title_txt));
        assertEquals("如何购买茶叶", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        click(list.getChildAt(1));
        // Tapping a row opens a page titled with that row's text, which loads the document's URL
        // in its WebView.
        Activity page = next(help);
        assertEquals("如何购买茶叶", text(page, com.library.R.id.lib_title_txt));
        assertEquals("http://app.teashop.example/zznj/doc/060002-2.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The about page reads the number from the phone preference, so it is stored before the
        // screen starts.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", "400-852-7542");
        Activity about = start(AboutActivity.class, new Intent());
        assertEquals("版本V1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_mobile);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog starts an intent whose data is the stored number as a tel: URI.
        assertEquals("tel:400-852-7542", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionCheckFromSettings() throws Exception {
        Activity settings = start(SettingActivity.class, new Intent());
        // With the server's version data unchanged, the check reports the app as current.
        tap(settings, R.id.tv_version, "当前版本已是最新版本");
        // Raising the server's versionCode to 2 and naming it 1.1 makes the next check offer an
        // update.
        server.db.getAsJsonObject("appVersion").addProperty("versionCode", 2);
        server.db.getAsJsonObject("appVersion").addProperty("versionName", "1.1");
        click(settings, R.id.tv_version);
        // The dialog appears only after the server replies, so the test polls for it instead of
        // checking right after the click.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog;
            }
        });
        assertEquals("发现新版本V1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
