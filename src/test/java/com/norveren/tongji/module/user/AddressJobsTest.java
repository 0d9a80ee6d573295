/*
 * Drives the address book screens against the ApiServer from StandIn.start(), signed in as
 * 13800138000, whose book starts with one address for 王小明. setUp opens AddressPagerActivity with a
 * null intent and waits until that single row shows. add() opens the add screen from the pager,
 * fills it, saves and waits for the confirmation. Tests check the list rows, the records in the
 * server's addresses list and the validation toasts; tearDown closes every screen the test opened.
 */
package com.norveren.tongji.module.user;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.address.add.AddAddressActivity;
import com.norveren.tongji.module.user.address.pager.AddressPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.ApiServer;

import static com.norveren.tongji.module.user.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: the address book (choosing one for another screen: InvoiceJobsTest) */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    /**
     * Created fresh for each test; its addresses list is checked after edits and deletes.
     */
    private ApiServer server;
    private AddressPagerActivity pager;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        // as UserInfoActivity opens it
        pager = start(AddressPagerActivity.class, null);
        list = (RecyclerView) pager.findViewById(R.id.recycler_view);
        // Each test therefore starts from a shown list holding exactly this one row.
        waitColumn(list, R.id.tv_item_name, Collections.singletonList("王小明"));
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    private void add(String name, String mobile, String address, boolean isDefault) throws Exception {
        // The add button fires the intent that follow() turns into the add screen.
        pager.findViewById(R.id.btn_add).performClick();
        AddAddressActivity add = follow(pager, AddAddressActivity.class);
        type(add, R.id.et_name, name);
        type(add, R.id.et_mobile, mobile);
        type(add, R.id.et_address, address);
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(isDefault);
        // The title bar's right action saves; the toast and the finishing screen below confirm the
        // server accepted it.
        clickRight(add);
        waitToast("保存成功");
        assertTrue(add.isFinishing());
    }

    @Test
    public void addEditDeleteAddresses() throws Exception {
        add("李华", "13912345678", "浙江省杭州市西湖区龙井路1号", false);
        add("陈静", "13698765432", "云南省西双版纳州勐海县茶城大道8号", true);
        // event 2 reloads the list; the new default is marked, the old one no longer
        waitColumn(list, R.id.tv_item_name, Arrays.asList("王小明", "李华", "陈静"));
        // Rows keep the order in which they were added, so the phone column lines up with the
        // names above.
        assertEquals(Arrays.asList("13800138000", "13912345678", "13698765432"), column(list, R.id.tv_item_mobile));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_default).getVisibility());

        // edit 李华: the screen opens with the stored values
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = follow(pager, AddAddressActivity.class);
        // The edit screen fills its fields after loading the record, so the test waits for the
        // address before reading the other fields.
        waitText(edit, R.id.et_address, "浙江省杭州市西湖区龙井路1号");
        assertEquals("李华", text(edit, R.id.et_name));
        assertEquals("13912345678", text(edit, R.id.et_mobile));
        type(edit, R.id.et_address, "浙江省杭州市西湖区梅家坞村18号");
        clickRight(edit);
        waitToast("保存成功");
        // Only 李华's address changes; the other two rows keep theirs.
        waitColumn(list, R.id.tv_item_address, Arrays.asList("广东省广州市天河区体育西路103号维多利广场A座2306",
                "浙江省杭州市西湖区梅家坞村18号", "云南省西双版纳州勐海县茶城大道8号"));

        // delete 王小明 after confirming
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs only after the dialog's positive button; the list then reloads without
        // the first row.
        waitToast("删除成功");
        waitColumn(list, R.id.tv_item_name, Arrays.asList("李华", "陈静"));
        // Two records remain on the server.
        assertEquals(2, server.list("addresses").size());
        JsonObject stored = ApiServer.find(server.list("addresses"), "linkMan", "李华");
        assertEquals("浙江省杭州市西湖区梅家坞村18号", stored.get("address").getAsString());
        // The stored mobile field holds the account's number, while the row showed the contact's
        // own number 13912345678.
        assertEquals("13800138000", stored.get("mobile").getAsString());
    }

    @Test
    public void addressChecks() throws Exception {
        pager.findViewById(R.id.btn_add).performClick();
        AddAddressActivity add = follow(pager, AddAddressActivity.class);
        clickRight(add);
        waitToast("请输入收货人姓名");
        type(add, R.id.et_name, "李华");
        clickRight(add);
        waitToast("请输入手机号码");
        // A seven-digit number is not caught locally; the next check to fail is the missing
        // address.
        type(add, R.id.et_mobile, "1391234");
        clickRight(add);
        waitToast("请输入详细地址");
        type(add, R.id.et_address, "浙江省杭州市西湖区龙井路1号");
        clickRight(add);
        // the server refuses a malformed number; the screen stays open
        waitToast("手机号码格式不正确");
        assertFalse(add.isFinishing());
        // Only the seeded address is stored, so nothing was saved.
        assertEquals(1, server.list("addresses").size());

        // someone else's (or a deleted) address cannot be edited
        AddAddressActivity.newInstance(pager, "99");
        // Id 99 matches no address of this account, so the edit screen reports that instead of
        // loading a record.
        follow(pager, AddAddressActivity.class);
        waitToast("收货地址不存在");
    }
}
