/*
 * Drives the bank-card screens under Robolectric against the ApiServer that StandIn.start()
 * returns, logged in as one fixed account from setUp. The single test opens BankCardActivity and
 * follows it into BindBankCardActivity. It then fills the bind form one field at a time, tapping
 * bind after each field and expecting that step's validation toast. Photo fields are filled by
 * pickPhoto, which answers the form's album request with a PNG it writes to the cache directory.
 * After the accepted submit, the test reads the card back from the server's bankCards list and
 * checks that the still-open card screen reloaded it.
 */
package com.norveren.tongji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.bankcard.BankCardActivity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.widget.dialog.BankDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    /** 1x1 的 PNG 图片 */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Replaced in every setUp; its named lists hold what the app submitted, so assertions read the
     * stored records rather than only the UI.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /**
     * Taps bind once and passes the message the form should show to Ui.waitToast, so each call in
     * the test checks exactly one validation step.
     */
    private static void bind(Activity a, String toast) throws Exception {
        a.findViewById(R.id.btn_bind).performClick();
        Ui.waitToast(toast);
    }

    /** 从相册选一张照片：相册把所选图片交回 */
    private static void pickPhoto(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The photo field opens a dialog whose ListView is not reachable by id, so listIn walks
        // the dialog's decor view; item 1 is the album entry.
        shadowOf(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView())).performItemClick(1);   // 从相册选取
        // The view id is part of the name, so the bank-card photo and the ID-card photo get
        // separate files and the second does not overwrite the first.
        File photo = new File(a.getCacheDir(), "album-" + id + ".png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(Base64.getDecoder().decode(PNG));
        out.close();
        // Choosing the album must have started an ACTION_PICK for result; that request is taken
        // here so the reply below answers the same request.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Replies as the album would, handing back the file Uri as the intent data so the activity
        // handles the chosen photo.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Depth-first search that returns the first ListView at or below view, or null; a view that is
     * not a ViewGroup fails the loop condition at once and falls through to null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 绑卡：逐项检查，平台核对格式，成功后银行卡页列出审核中的卡 */
    @Test
    public void bindCard_checks_thenListed() throws Exception {
        // setup() takes the activity through create, start and resume, so its first state is
        // checked: no card yet, card layout hidden, bind entry offered.
        ActivityController<BankCardActivity> cards = Robolectric.buildActivity(BankCardActivity.class).setup();
        assertEquals("绑定银行卡", Ui.text(cards.get(), R.id.tv_tv_bind));
        assertEquals(View.GONE, cards.get().findViewById(R.id.layout_bank_card).getVisibility());
        cards.get().findViewById(R.id.layout_bind_card).performClick();
        // The card list controller stays alive while the form is used, so its reload after binding
        // can be checked at the end.
        ActivityController<BindBankCardActivity> c = Ui.next(cards.get(), BindBankCardActivity.class);
        BindBankCardActivity a = c.get();

        bind(a, "请输入银行卡号码");
        Ui.type(a, R.id.et_card, "6222020200112346789");
        bind(a, "请选择开户类型");
        a.findViewById(R.id.tv_bank).performClick();
        BankDialog banks = (BankDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) banks.findViewById(R.id.lv_list);
        // Row 0 of the bank dialog is expected to be 中国工商银行, which the card screen later shows as
        // the card name.
        shadowOf(list).performItemClick(0);
        assertEquals("中国工商银行", Ui.text(a, R.id.tv_bank));
        bind(a, "请输入开户支行");
        Ui.type(a, R.id.et_openBankName, "广州天河支行");
        bind(a, "请输入预留手机号码");
        Ui.type(a, R.id.et_mobile, "13800138000");
        bind(a, "请上传银行卡正面照");
        pickPhoto(a, R.id.iv_bind_card);
        bind(a, "请上传身份证正面照");
        pickPhoto(a, R.id.iv_id_card);
        bind(a, "请输入本人真实姓名");
        Ui.type(a, R.id.et_name, "王小明");
        bind(a, "请输入本人身份证号码");
        Ui.type(a, R.id.et_id_card, "44010619900101");
        // A 14-digit ID number is rejected for its format, and the server's bankCards list is
        // still empty, so the check runs before anything is stored.
        bind(a, "身份证号码格式不正确");
        assertEquals(0, server.list("bankCards").size());

        // The 18-character number passes; the card is stored and the bind screen finishes.
        Ui.type(a, R.id.et_id_card, "440106199001011235");
        bind(a, "绑定成功");
        assertTrue(a.isFinishing());
        JsonObject card = server.list("bankCards").get(0).getAsJsonObject();
        assertEquals("广州天河支行", card.get("openBrunchBank").getAsString());
        // Both photos count as uploaded only if the stored image fields hold paths containing
        // /files/.
        assertTrue(card.get("bankImg").getAsString().contains("/files/"));
        assertTrue(card.get("idCardImg").getAsString().contains("/files/"));

        // 绑定成功（事件 5）后银行卡页重新查询
        Ui.waitText(cards.get(), R.id.tv_name, "中国工商银行");
        // Only the last four digits of 6222020200112346789 survive in the masked number: 6789.
        assertEquals("**** **** **** 6789", Ui.text(cards.get(), R.id.tv_sno));
        assertEquals("审核中", Ui.text(cards.get(), R.id.tv_status));
        assertEquals(View.VISIBLE, cards.get().findViewById(R.id.tv_warn).getVisibility());
        // Once a card exists the bind entry is hidden and the card layout takes its place.
        assertEquals(View.GONE, cards.get().findViewById(R.id.layout_bind_card).getVisibility());
        c.destroy();
        cards.destroy();
    }
}
