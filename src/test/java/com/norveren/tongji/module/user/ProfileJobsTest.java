/*
 * Covers the profile screen and the screens it opens under Robolectric, with the ApiServer from
 * StandIn.start() and a logged-in account. setUp opens UserInfoActivity and waits for the
 * nickname, so the profile has loaded before any tap; tearDown calls destroyAll. Each test edits
 * through a child screen and waits for its toast. It then checks both the profile's views and the
 * server's user record from user(). Rejected inputs are shown to keep the child screen open and
 * leave the stored values untouched.
 */
package com.norveren.tongji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.authentication.AuthenticationActivity;
import com.norveren.tongji.module.user.info.UserInfoActivity;
import com.norveren.tongji.module.user.nickname.UpdateNickActivity;
import com.norveren.tongji.module.user.qq_wx.UpdateQQ_WxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static com.norveren.tongji.module.user.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the profile, real-name verification, the avatar */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private ApiServer server;
    private UserInfoActivity profile;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        // as MineFrag opens it
        profile = start(UserInfoActivity.class, null);
        waitText(profile, R.id.tv_nickname, "茶友小王");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * Returns the server's record for the account that setUp logged in; tests read its fields
     * after each save.
     */
    private JsonObject user() {
        return server.user("13800138000");
    }

    @Test
    public void editProfile() throws Exception {
        assertEquals("13800138000", text(profile, R.id.tv_mobile));
        // Account and sex come from the server's starting record for this mobile.
        assertEquals("TJ10001", text(profile, R.id.tv_account));
        assertEquals("男", text(profile, R.id.tv_sex));

        profile.findViewById(R.id.layout_nick).performClick();
        UpdateNickActivity nick = follow(profile, UpdateNickActivity.class);
        assertEquals("茶友小王", text(nick, R.id.et_nick));
        type(nick, R.id.et_nick, "普洱老陈");
        clickRight(nick);
        waitToast("修改成功");
        assertTrue(nick.isFinishing());
        // The profile shows the new nickname as soon as the nick screen finishes.
        assertEquals("普洱老陈", text(profile, R.id.tv_nickname));

        profile.findViewById(R.id.layout_sex).performClick();
        // Sex is chosen from a dialog item and saved without a toast, so the stored value is
        // checked through StandIn.waitFor; 女 is stored as 0.
        clickItem(ShadowDialog.getLatestDialog(), "女");
        assertEquals("女", text(profile, R.id.tv_sex));
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user().get("sex").getAsInt() == 0;
            }
        });

        profile.findViewById(R.id.layout_wx).performClick();
        // One activity class serves both WeChat and QQ; which field it edits follows from the
        // profile row that was tapped.
        UpdateQQ_WxActivity wx = follow(profile, UpdateQQ_WxActivity.class);
        type(wx, R.id.et_wx, "chayou_wang");
        clickRight(wx);
        waitToast("设置微信成功");
        waitText(profile, R.id.tv_wechat, "chayou_wang");

        profile.findViewById(R.id.layout_qq).performClick();
        UpdateQQ_WxActivity qq = follow(profile, UpdateQQ_WxActivity.class);
        type(qq, R.id.et_qq, "20180612");
        clickRight(qq);
        waitToast("设置qq成功");
        waitText(profile, R.id.tv_qq, "20180612");

        // the stand-in holds them all: the profile opened afresh shows them
        UserInfoActivity again = start(UserInfoActivity.class, null);
        waitText(again, R.id.tv_nickname, "普洱老陈");
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("chayou_wang", text(again, R.id.tv_wechat));
        assertEquals("20180612", text(again, R.id.tv_qq));
    }

    @Test
    public void profileChecks() throws Exception {
        profile.findViewById(R.id.layout_nick).performClick();
        UpdateNickActivity nick = follow(profile, UpdateNickActivity.class);
        // A lone space gets the empty-input message, not the length message.
        type(nick, R.id.et_nick, " ");
        clickRight(nick);
        waitToast("请输入昵称");
        // Both sides of the 2–10 limit are probed: one character, then eleven (勐海古树普洱茶爱好者们).
        type(nick, R.id.et_nick, "茶");
        clickRight(nick);
        waitToast("昵称只能2～10位");
        type(nick, R.id.et_nick, "勐海古树普洱茶爱好者们");
        clickRight(nick);
        waitToast("昵称只能2～10位");
        assertFalse(nick.isFinishing());

        profile.findViewById(R.id.layout_qq).performClick();
        UpdateQQ_WxActivity qq = follow(profile, UpdateQQ_WxActivity.class);
        clickRight(qq);
        waitToast("请输入QQ号码");
        // A number with a leading zero, 0123, gets the format message.
        type(qq, R.id.et_qq, "0123");
        clickRight(qq);
        waitToast("QQ号码格式不正确");
        assertFalse(qq.isFinishing());

        profile.findViewById(R.id.layout_wx).performClick();
        UpdateQQ_WxActivity wx = follow(profile, UpdateQQ_WxActivity.class);
        clickRight(wx);
        waitToast("请输入微信号码");
        // None of the rejected values reached the server: the nickname is the original and qqNo is
        // still empty.
        assertEquals("茶友小王", user().get("nickName").getAsString());
        assertEquals("", user().get("qqNo").getAsString());
    }

    @Test
    public void realNameVerification() throws Exception {
        profile.findViewById(R.id.layout_id).performClick();
        AuthenticationActivity auth = follow(profile, AuthenticationActivity.class);
        auth.findViewById(R.id.btn_submit).performClick();
        waitToast("请输入真实姓名");
        type(auth, R.id.et_name, "王小明");
        auth.findViewById(R.id.btn_submit).performClick();
        waitToast("请输入身份证号码");
        // the check digit does not match
        type(auth, R.id.et_no, "440106199003071234");
        auth.findViewById(R.id.btn_submit).performClick();
        waitToast("身份证号码格式不正确");
        assertFalse(auth.isFinishing());

        // An ID ending in X is accepted, so an X check digit passes the format check.
        type(auth, R.id.et_no, "11010519491231002X");
        auth.findViewById(R.id.btn_submit).performClick();
        waitToast("身份验证成功");
        assertTrue(auth.isFinishing());
        // Name and ID number are written to the user record only on success.
        assertEquals("王小明", user().get("userName").getAsString());
        assertEquals("11010519491231002X", user().get("cardNo").getAsString());
    }

    @Test
    public void uploadAvatar() throws Exception {
        profile.findViewById(R.id.layout_photo).performClick();
        clickItem(ShadowDialog.getLatestDialog(), "从相册选取");
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the album hands back a picture
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400x400 bitmap is compressed to PNG bytes in memory; no file is written.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/27");
        // The content Uri is registered with these bytes, so the app reads them when it opens the
        // Uri it receives.
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        waitToast("上传成功");
        assertTrue(((ImageView) profile.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
        // The saved icon is a URL under the server's files/ path, so the picture was uploaded
        // before the profile was updated.
        assertTrue(user().get("icon").getAsString().startsWith(server.baseUrl() + "files/"));
    }
}
