/*
 * Exercises the invoice screens under Robolectric with the ApiServer from StandIn.start() and a
 * logged-in account. setUp opens InvoiceManageActivity and waits until its two uninvoiced items
 * are shown, so each test starts from that list; tearDown calls destroyAll. The first test
 * invoices both ticked items, swaps the shipping address through the address pager, reads the
 * history, then invoices part of a take-delivery. The second walks the form's validation messages
 * in their order and checks that the server's invoice records change only on the valid submit.
 */
package com.norveren.tongji.module.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.stores.taketea.TakeTeaActivity;
import com.norveren.tongji.module.user.address.pager.AddressPagerActivity;
import com.norveren.tongji.module.user.invoice.add.InvoiceActivity;
import com.norveren.tongji.module.user.invoice.history.InvoiceHistoryActivity;
import com.norveren.tongji.module.user.invoice.manage.InvoiceManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import standin.ApiServer;

import static com.norveren.tongji.module.user.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: invoices; and job 4's choosing an address for another screen */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    private ApiServer server;
    /**
     * manage and list are reassigned in invoiceTickedItems when the manage screen is opened again,
     * so later steps in that test use the new instance.
     */
    private InvoiceManageActivity manage;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        // as MineFrag opens it
        manage = start(InvoiceManageActivity.class, null);
        list = (RecyclerView) manage.findViewById(R.id.recycler_view);
        // Waiting here ensures both rows are bound before a test taps row 0 or 1.
        waitColumn(list, R.id.tv_teaName, Arrays.asList("2018年大益7542青饼", "2017年下关甲级沱茶"));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /**
     * Returns the server's invoice record whose id field equals id; the tests read its flg,
     * addressId, title and mail after submitting.
     */
    private JsonObject invoice(String id) {
        return ApiServer.find(server.list("invoices"), "id", id);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void invoiceTickedItems() throws Exception {
        manage.findViewById(R.id.btn_invoice).performClick();
        waitToast("请选择要开票的数据");
        row(list, 0).findViewById(R.id.iv_check).performClick();
        row(list, 1).findViewById(R.id.iv_check).performClick();
        // The two ticked amounts add up to 1288.00, the 398.0 and 890.0 the history later lists
        // for them.
        assertEquals("¥ 1288.00", text(manage, R.id.tv_totalPrice));
        manage.findViewById(R.id.btn_invoice).performClick();
        InvoiceActivity invoice = follow(manage, InvoiceActivity.class);
        assertEquals("茶叶", text(invoice, R.id.tv_invoice_content));
        // The amount field's hint carries the ticked total as the most that may be invoiced.
        assertEquals("可开额度1288.0元", ((TextView) invoice.findViewById(R.id.et_invoice_value)).getHint().toString());
        // the default address is filled in; another one is chosen from the address book
        assertEquals("王小明", text(invoice, R.id.tv_shipping_name));
        // A second, non-default address for the same mobile is added on the server before the
        // pager opens, so the pager lists it after the default one.
        JsonObject other = new JsonObject();
        other.addProperty("mobile", "13800138000");
        other.addProperty("addressId", 2);
        other.addProperty("linkMan", "陈静");
        other.addProperty("linkTel", "13698765432");
        other.addProperty("address", "云南省西双版纳州勐海县茶城大道8号");
        other.addProperty("defaultFlg", 0);
        server.list("addresses").add(other);
        invoice.findViewById(R.id.ll__shipping_address).performClick();
        AddressPagerActivity choose = follow(invoice, AddressPagerActivity.class);
        RecyclerView addresses = (RecyclerView) choose.findViewById(R.id.recycler_view);
        waitColumn(addresses, R.id.tv_item_name, Arrays.asList("王小明", "陈静"));
        // Tapping a row in a pager opened from the invoice form picks that address and finishes
        // the pager.
        row(addresses, 1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("陈静", text(invoice, R.id.tv_shipping_name));
        assertEquals("13698765432", text(invoice, R.id.tv_shipping_mobile));

        type(invoice, R.id.et_invoice_heading, "广州市茶韵贸易有限公司");
        type(invoice, R.id.et_taxpayer_id, "91440101MA59ABCD3K");
        type(invoice, R.id.et_invoice_value, "1288");
        invoice.findViewById(R.id.btn_confirm).performClick();
        waitToast("提交成功，待平台处理");
        assertTrue(invoice.isFinishing());
        // Invoice 1 records address id 2 and invoice 2 records the heading, so one submit updated
        // both ticked items.
        assertEquals("2", invoice("1").get("addressId").getAsString());
        assertEquals("广州市茶韵贸易有限公司", invoice("2").get("title").getAsString());

        // event 19 reloads: nothing left to invoice; the history shows them
        waitColumn(list, R.id.tv_teaName, Collections.<String>emptyList());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_empty).getVisibility());
        clickRight(manage);
        InvoiceHistoryActivity history = follow(manage, InvoiceHistoryActivity.class);
        RecyclerView done = (RecyclerView) history.findViewById(R.id.recycler_view);
        // The history also holds an item invoiced earlier, 2016年中茶红印 with status 已开票, so three
        // rows appear.
        waitColumn(done, R.id.tv_teaName, Arrays.asList("2018年大益7542青饼", "2017年下关甲级沱茶", "2016年中茶红印"));
        assertEquals(Arrays.asList("开票中", "开票中", "已开票"), column(done, R.id.tv_statusName));

        // a take-delivery can be invoiced; part of its amount is asked for, and the history shows that amount
        TakeTeaActivity take = start(TakeTeaActivity.class, new Intent().putExtra("tea", 3));
        waitText(take, R.id.tv_can_get, "(可取片数 : 5)");
        ((EditText) ((ViewGroup) take.findViewById(R.id.amount_view)).getChildAt(1)).setText("2");
        take.findViewById(R.id.btn_take).performClick();
        waitToast("取茶成功");
        // The manage screen is opened again so the new row is loaded; manage and list now refer to
        // this instance.
        manage = start(InvoiceManageActivity.class, null);
        list = (RecyclerView) manage.findViewById(R.id.recycler_view);
        waitColumn(list, R.id.tv_content, Collections.singletonList("取茶2片 广州仓"));
        // Two pieces cost ¥196.0, so that is the allowed amount and the 150.5 requested below
        // stays within it.
        assertEquals(Arrays.asList("正山小种红茶饼", "¥196.0"), Arrays.asList(column(list, R.id.tv_teaName).get(0),
                column(list, R.id.tv_moneys).get(0)));
        row(list, 0).findViewById(R.id.iv_check).performClick();
        manage.findViewById(R.id.btn_invoice).performClick();
        invoice = follow(manage, InvoiceActivity.class);
        type(invoice, R.id.et_invoice_heading, "广州市茶韵贸易有限公司");
        type(invoice, R.id.et_taxpayer_id, "91440101MA59ABCD3K");
        type(invoice, R.id.et_invoice_value, "150.5");
        invoice.findViewById(R.id.btn_confirm).performClick();
        waitToast("提交成功，待平台处理");
        clickRight(manage);
        done = (RecyclerView) follow(manage, InvoiceHistoryActivity.class).findViewById(R.id.recycler_view);
        // The history ends with 150.5, the part requested, not the full ¥196.0 of the
        // take-delivery.
        waitColumn(done, R.id.tv_moneys, Arrays.asList("¥398.0", "¥890.0", "¥216.5", "¥150.5"));
    }

    @Test
    public void invoiceChecks() throws Exception {
        // Only row 0, worth 398.0, is ticked, so 398.01 exceeds the limit by one cent while 398
        // fits.
        row(list, 0).findViewById(R.id.iv_check).performClick();
        manage.findViewById(R.id.btn_invoice).performClick();
        InvoiceActivity invoice = follow(manage, InvoiceActivity.class);
        View confirm = invoice.findViewById(R.id.btn_confirm);
        confirm.performClick();
        // The checks come in a fixed order: heading, taxpayer id present, amount present, amount
        // above 0, amount within the limit, then taxpayer id format.
        waitToast("请填写公司全称");
        type(invoice, R.id.et_invoice_heading, "广州市茶韵贸易有限公司");
        confirm.performClick();
        waitToast("请填写纳税人识别号");
        // 4401 satisfies the presence check and is refused only by the format check at the end.
        type(invoice, R.id.et_taxpayer_id, "4401");
        confirm.performClick();
        waitToast("开票金额必须填写");
        type(invoice, R.id.et_invoice_value, "0");
        confirm.performClick();
        waitToast("开票金额必须大于0元");
        // over the 398.0 of the ticked item
        type(invoice, R.id.et_invoice_value, "398.01");
        confirm.performClick();
        waitToast("开票金额不能超过可开额度");
        type(invoice, R.id.et_invoice_value, "398");
        confirm.performClick();
        waitToast("纳税人识别号格式不正确");

        // A personal heading hides the taxpayer id row, so its bad value no longer blocks
        // submitting, and the heading is now asked for as a real name.
        invoice.findViewById(R.id.rb_personal_heading).performClick();
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_taxpayer_id).getVisibility());
        type(invoice, R.id.et_invoice_heading, "");
        confirm.performClick();
        waitToast("请填写真实姓名");
        type(invoice, R.id.et_invoice_heading, "王小明");
        // Choosing an electronic invoice reveals the email row, which then has its own presence
        // and format checks.
        invoice.findViewById(R.id.rb_electronic_invoice).performClick();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.ll_email).getVisibility());
        confirm.performClick();
        waitToast("请填写电子邮箱");
        type(invoice, R.id.et_email, "wangxm#qq.com");
        confirm.performClick();
        waitToast("电子邮箱格式不正确");
        assertFalse(invoice.isFinishing());
        // flg stays 0 until a valid submit; invoice 2, never ticked in this test, still reads 0
        // afterwards.
        assertEquals(0, invoice("1").get("flg").getAsInt());

        type(invoice, R.id.et_email, "wangxm@qq.com");
        confirm.performClick();
        waitToast("提交成功，待平台处理");
        assertEquals(1, invoice("1").get("flg").getAsInt());
        assertEquals("wangxm@qq.com", invoice("1").get("mail").getAsString());
        assertEquals(0, invoice("2").get("flg").getAsInt());
    }
}
