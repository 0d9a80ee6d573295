package com.norveren.tongji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.document.DocumentActivity;
import com.norveren.tongji.module.user.feedback.FeedBackActivity;
import com.norveren.tongji.module.user.forgetpaypass.ForgetPayPassActivity;
import com.norveren.tongji.module.user.passset.SetPassActivity;
import com.norveren.tongji.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: account and settings, through the app's own screens against the stand-in */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ApiServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // ButterKnife turns clicks back on by a post to the main looper: a test that ended before it ran left them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : controllers) {
            c.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The screen `from` has just started */
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickTitleRight(Activity a, int titleId) {
        ShadowToast.reset();
        a.findViewById(titleId).findViewById(com.library.R.id.lib_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast(final String text) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private JsonObject user() {
        return server.user("13800138000");
    }

    @Test
    public void changeLoginPassword() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity setPass = start(SetPassActivity.class, new Intent());
        click(setPass, R.id.tv_set_pass);
        Activity update = next(setPass);
        click(update, R.id.btn_set);
        waitToast("请输入原密码");
        type(update, R.id.et_old_pass, "123456");
        click(update, R.id.btn_set);
        waitToast("请输入新密码");
        type(update, R.id.et_new_pass, "12345");
        click(update, R.id.btn_set);
        waitToast("密码只能6-20位");

        type(update, R.id.et_old_pass, "654321");
        type(update, R.id.et_new_pass, "tea2017");
        click(update, R.id.btn_set);
        waitToast("原密码错误");
        type(update, R.id.et_old_pass, "123456");
        click(update, R.id.btn_set);
        waitToast("修改成功");
        assertTrue(update.isFinishing());
        assertEquals(MD5Util.string2MD5("tea2017"), user().get("userPwd").getAsString());
    }

    /** Types six digits into the GridPasswordView */
    private static void typePass(Activity a, String pass) {
        ShadowToast.reset();
        ((EditText) ((ViewGroup) a.findViewById(R.id.pswView)).getChildAt(0)).setText(pass);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setAndChangePayPassword() throws Exception {
        user().addProperty("payPwd", "");
        StandIn.login("13800138000", "123456");
        Activity setPass = start(SetPassActivity.class, new Intent());
        assertEquals("未设置", text(setPass, R.id.tv_has_set));
        click(setPass, R.id.layout_pay_pass);
        Activity paySet = next(setPass);
        assertEquals("请设置6位支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "123456");
        assertEquals("请再次输入6位支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "654321");
        waitToast("两次密码设置不一致");
        typePass(paySet, "123456");
        waitToast("支付密码设置成功");
        assertTrue(paySet.isFinishing());
        assertEquals("已设置", text(setPass, R.id.tv_has_set));
        assertEquals(MD5Util.string2MD5("123456"), user().get("payPwd").getAsString());

        click(setPass, R.id.layout_pay_pass);
        paySet = next(setPass);
        assertEquals("请输入原支付密码", text(paySet, R.id.tv_lable));
        typePass(paySet, "111111");
        typePass(paySet, "888888");
        typePass(paySet, "888888");
        waitToast("原支付密码错误");
        click(setPass, R.id.layout_pay_pass);
        paySet = next(setPass);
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
        click(forget, R.id.tv_getcode);
        waitToast("请输入手机号码");
        type(forget, R.id.et_mobile, "13900001111");
        click(forget, R.id.tv_getcode);
        waitToast("请输入当前账号绑定的手机号");
        type(forget, R.id.et_mobile, "13800138000");
        click(forget, R.id.tv_getcode);
        waitToast("验证码获取成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("重发(59)", ((TextView) forget.findViewById(R.id.tv_getcode)).getText().toString());

        type(forget, R.id.et_code, "000000".equals(server.lastCode("13800138000")) ? "111111" : "000000");
        type(forget, R.id.et_pass, "886688");
        click(forget, R.id.btn_set);
        waitToast("验证码错误");
        type(forget, R.id.et_code, server.lastCode("13800138000"));
        click(forget, R.id.btn_set);
        waitToast("设置成功");
        assertTrue(forget.isFinishing());
        assertEquals(MD5Util.string2MD5("886688"), user().get("payPwd").getAsString());
    }

    @Test
    public void sendFeedback() throws Exception {
        StandIn.login("13800138000", "123456");
        Activity feedBack = start(FeedBackActivity.class, new Intent());
        clickTitleRight(feedBack, R.id.titlebar);
        waitToast("请输入内容");
        type(feedBack, R.id.et_feed, "希望增加白茶品类");
        assertEquals("8/300", ((TextView) feedBack.findViewById(R.id.yv_nums)).getText().toString());
        clickTitleRight(feedBack, R.id.titlebar);
        waitToast("提交成功");
        assertTrue(feedBack.isFinishing());
        JsonObject saved = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("13800138000", saved.get("mobile").getAsString());
        assertEquals("希望增加白茶品类", saved.get("content").getAsString());
    }

    @Test
    public void helpDocumentOpensInItsWebPage() throws Exception {
        final Activity help = start(DocumentActivity.class, new Intent().putExtra("TYPE", 0));
        final RecyclerView list = (RecyclerView) help.findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        assertEquals("如何购买茶叶", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).performClick();
        Activity page = next(help);
        assertEquals("如何购买茶叶", ((TextView) page.findViewById(com.library.R.id.lib_title_txt)).getText().toString());
        assertEquals("http://app.teashop.example/zznj/doc/060002-2.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
