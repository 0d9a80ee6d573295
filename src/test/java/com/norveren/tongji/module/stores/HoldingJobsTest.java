/*
 * Tests the holding screens against the StandIn server's JSON db, which the tests seed and read
 * back. Each screen is built directly with Robolectric and kept in screens so that tearDown
 * destroys it. setUp logs in as 13800138000 and clears toasts. The helpers poll rows, texts and
 * toasts through StandIn.waitFor and click with a looper idle between taps. The tests follow stock
 * through taking delivery, listing for sale, another user's purchase and revoking a listing, and
 * compare what the screens show with the server's holdings, records, listings, messages and
 * balances.
 */
package com.norveren.tongji.module.stores;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.module.stores.record.pager.CzcRecordActivity;
import com.norveren.tongji.module.stores.revoke.pager.RevokePagerActivity;
import com.norveren.tongji.module.stores.selltea.SellTeaActivity;
import com.norveren.tongji.module.stores.selltea.sellinfo.SellTeaInfoActivity;
import com.norveren.tongji.module.stores.storage.StorageDetActivity;
import com.norveren.tongji.module.stores.taketea.TakeTeaActivity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.module.user.msg.det.MsgDetActivity;
import com.norveren.tongji.module.user.msg.pager.MsgPagerActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3 of issue 9: a holding's warehouses and taking delivery; selling; revoking a sale; the record screen */
@RunWith(RobolectricTestRunner.class)
public class HoldingJobsTest {
    private ApiServer server;
    /**
     * Holds every controller that open builds, so tearDown can destroy each one and no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        // Clears toasts left by earlier work, so waitToast cannot match a stale text.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Polls a container's child count, which counts every attached child.
     */
    private static void waitRows(final ViewGroup list, final int count) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == count;
            }
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(final View root, final int id, final String expected) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check keeps polling while the view is not inflated yet, instead of
                // failing.
                return root.findViewById(id) != null && expected.equals(text(root, id));
            }
        });
    }

    private static void waitToast(final String expected) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Resetting after a match means a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /** types a quantity into an AmountView ("-" [count] "+") */
    private static void amount(View root, int id, String count) {
        ((EditText) ((ViewGroup) root.findViewById(id)).getChildAt(1)).setText(count);
    }

    /** a tap, then the main looper runs (ButterKnife lets the next tap through) */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject holding(int id) {
        // Matches the holding by its id, written as a string, in the server's holdings array.
        return ApiServer.find(server.db.getAsJsonArray("holdings"), "id", String.valueOf(id));
    }

    private void defaultAddress() {
        // Replaces the addresses with one default address for 13800138000, which the take-delivery
        // screen shows as the recipient.
        server.db.add("addresses", new Gson().fromJson("[{mobile: '13800138000', addressId: 5, linkMan: '王小明', "
                + "linkTel: '13800138000', provinceId: '440000', cityId: '440100', districtId: '440106', "
                + "address: '广东省广州市天河区天河路385号', defaultFlg: 1}]", JsonArray.class));
    }

    /**
     * Counts the entries whose field, read as a string, equals value; every entry must have that
     * field.
     */
    private static int count(JsonArray array, String field, String value) {
        int n = 0;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsJsonObject().get(field).getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void holdingWarehouses_takeDelivery_stockDrops() throws Exception {
        defaultAddress();
        StorageDetActivity storage = open(StorageDetActivity.class, intent(StorageDetActivity.class).putExtra("store_id", "1"));
        final LinearLayout rows = (LinearLayout) storage.findViewById(R.id.layout_container);
        // Two warehouse rows: 勐海仓 with 50 that can be taken, and 广州仓, which holds the other 7 of
        // the total 57, as the sale screen shows next.
        waitRows(rows, 2);
        View root = storage.getWindow().getDecorView();
        assertEquals("大益7542普洱生茶", text(root, R.id.tv_name));
        assertEquals("总计 :57片", text(root, R.id.tv_toal));
        assertEquals("勐海仓", text(rows.getChildAt(0), R.id.tv_ware));
        assertEquals("出售中 : 0片", text(rows.getChildAt(0), R.id.tv_sell));
        assertEquals("可取数 : 50片", text(rows.getChildAt(0), R.id.tv_take));
        assertEquals("广州仓", text(rows.getChildAt(1), R.id.tv_ware));
        // selling from a warehouse row opens the sale of this tea in that warehouse
        rows.getChildAt(1).findViewById(R.id.tv_selltea).performClick();
        // Intents the screens start are only recorded, so the next screen is built from the
        // recorded intent through open.
        SellTeaInfoActivity sell = open(SellTeaInfoActivity.class, shadowOf(storage).getNextStartedActivity());
        waitText(sell.getWindow().getDecorView(), R.id.tv_ware, "广州仓 7片");

        rows.getChildAt(0).findViewById(R.id.tv_take_tea).performClick();
        TakeTeaActivity take = open(TakeTeaActivity.class, shadowOf(storage).getNextStartedActivity());
        View t = take.getWindow().getDecorView();
        waitText(t, R.id.tv_can_get, "(可取片数 : 50)");
        assertEquals("王小明", text(t, R.id.tv_item_name));
        assertEquals("广东省广州市天河区天河路385号", text(t, R.id.tv_item_address));
        amount(t, R.id.amount_view, "5");
        // Taking 5 of 50 drops the holding's stock to 45 and adds one delivery record.
        t.findViewById(R.id.btn_take).performClick();
        waitToast("取茶成功");
        assertEquals(45, holding(1).get("stock").getAsInt());
        assertEquals(1, count(server.db.getAsJsonArray("records"), "content", "提货 大益7542普洱生茶"));
        // event 3: the holding screen reloads
        waitText(rows, R.id.tv_take, "可取数 : 45片");
        // The storage screen reloads without being reopened: row 0 shows 45, and the total is 57 −
        // 5 = 52.
        assertEquals("总计 :52片", text(root, R.id.tv_toal));
    }

    @Test
    public void takeDelivery_checks() throws Exception {
        // no address: the dialog asks for one
        server.db.add("addresses", new JsonArray());
        // With an empty address list, opening the screen for tea 3 shows the address dialog once
        // the count of 5 that can be taken is displayed.
        TakeTeaActivity take = open(TakeTeaActivity.class, intent(TakeTeaActivity.class).putExtra("tea", 3));
        View t = take.getWindow().getDecorView();
        waitText(t, R.id.tv_can_get, "(可取片数 : 5)");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先设置邮寄地址", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        defaultAddress();
        take = open(TakeTeaActivity.class, intent(TakeTeaActivity.class).putExtra("tea", 3));
        t = take.getWindow().getDecorView();
        waitText(t, R.id.tv_item_name, "王小明");
        // 6 is over the 5 that can be taken and is refused; exactly 5 succeeds and leaves 0.
        amount(t, R.id.amount_view, "6");
        t.findViewById(R.id.btn_take).performClick();
        waitToast("可取数量不足");
        amount(t, R.id.amount_view, "5");
        t.findViewById(R.id.btn_take).performClick();
        waitToast("取茶成功");

        // none left: the code's refusal
        take = open(TakeTeaActivity.class, intent(TakeTeaActivity.class).putExtra("tea", 3));
        t = take.getWindow().getDecorView();
        waitText(t, R.id.tv_can_get, "(可取片数 : 0)");
        t.findViewById(R.id.btn_take).performClick();
        // Checked straight after the click without waiting, so this refusal is decided on screen
        // from the count of 0.
        assertEquals("没有可取的茶叶了", ShadowToast.getTextOfLatestToast());

        // not the user's holding
        open(TakeTeaActivity.class, intent(TakeTeaActivity.class).putExtra("tea", 99));
        // Tea 99 is not among this user's holdings, and the server's refusal arrives as a toast.
        waitToast("该仓库没有您的茶叶");
    }

    /** 2 of tea 1 in 勐海仓 on the market (a 件 is 42 片) */
    private static JsonObject listing(int id, String size, int price, String mobile, String orderNo) {
        // Builds a listing for tea 1 in warehouse 1 with a stock of 2 and a sizeNum of 42, with
        // the given id, size, price, mobile and order number.
        return new Gson().fromJson("{id: " + id + ", teaId: 1, wareHouseId: 1, price: " + price + ", stock: 2, size: '" + size
                + "', sizeNum: 42, mobile: '" + mobile + "', orderNo: '" + orderNo + "', issue: false}", JsonObject.class);
    }

    @Test
    public void sell_warehousePriceFee_checks_thenListed() throws Exception {
        JsonArray market = new JsonArray();
        // The two seeded listings supply the reference prices shown below: 360 per 片 and 14000 per
        // 件.
        market.add(listing(1, "150001", 360, "", "S202504010001"));
        market.add(listing(2, "150002", 14000, "", "S202504010002"));
        server.db.add("listings", market);

        SellTeaActivity sell = open(SellTeaActivity.class, intent(SellTeaActivity.class));
        final RecyclerView list = (RecyclerView) sell.findViewById(R.id.recycler_view);
        // Three children: the two teas checked below and one more.
        waitRows(list, 3);
        assertEquals("大益7542普洱生茶", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("57片", text(list.getChildAt(0), R.id.tv_size));
        assertEquals("正山小种红茶饼", text(list.getChildAt(1), R.id.tv_name));

        list.getChildAt(0).performClick();
        SellTeaInfoActivity info = open(SellTeaInfoActivity.class, shadowOf(sell).getNextStartedActivity());
        View v = info.getWindow().getDecorView();
        waitText(v, R.id.tv_ware, "勐海仓 50片");
        assertEquals("(42片/件)", text(v, R.id.tv_size));
        assertEquals("参考价：¥360.00/片", text(v, R.id.tv_can_price));
        assertEquals("手续费：成交金额的2%", text(v, R.id.tv_service));
        // the other warehouse
        click(v, R.id.tv_ware);
        ListView wares = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Item 1 picks 广州仓 with 7; item 0 then goes back to 勐海仓 with 50.
        shadowOf(wares).performItemClick(1);
        assertEquals("广州仓 7片", text(v, R.id.tv_ware));
        click(v, R.id.tv_ware);
        shadowOf(wares).performItemClick(0);
        // back from 广州仓 (no 件): 按件 can be chosen again
        assertTrue(v.findViewById(R.id.btn_jian).isEnabled());

        click(v, R.id.btn_add);
        // The checks run in order: an empty price, then a lone point, which shows a total of ¥
        // 0.0, then a price of 0, a quantity of 0, and a quantity over the stock.
        assertEquals("请输入出售价格", ShadowToast.getTextOfLatestToast());
        // a price begun with its decimal point: no total yet
        ((EditText) v.findViewById(R.id.et_price)).setText(".");
        amount(v, R.id.amount_view, "2");
        assertEquals("\u00a5 0.0", text(v, R.id.tv_price));
        ((EditText) v.findViewById(R.id.et_price)).setText("0");
        click(v, R.id.btn_add);
        waitToast("请输入正确的出售价格");
        ((EditText) v.findViewById(R.id.et_price)).setText("380");
        amount(v, R.id.amount_view, "0");
        click(v, R.id.btn_add);
        assertEquals("请输入出售数量", ShadowToast.getTextOfLatestToast());
        amount(v, R.id.amount_view, "51");
        // the total keeps the 2% fee when the quantity changes
        assertEquals("\u00a5 19767.6", text(v, R.id.tv_price));
        click(v, R.id.btn_add);
        assertEquals("出售数量超过库存数量", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // 2 件 = 84 片: more than the stock, refused before any request
        click(v, R.id.btn_jian);
        assertEquals("参考价：¥14000.00/件", text(v, R.id.tv_can_price));
        amount(v, R.id.amount_view, "2");
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(v, R.id.btn_add);
        assertEquals("出售数量超过库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        ShadowToast.reset();
        assertEquals(50, holding(1).get("stock").getAsInt());

        click(v, R.id.btn_pian);
        // Back in 片, 2 at 380 is accepted: a bill screen intent starts, the stock falls to 48 with
        // 2 on sale, and the new listing is appended at index 2 after the two seeded ones.
        click(v, R.id.btn_add);
        waitToast("确认成功");
        Intent bill = shadowOf(info).getNextStartedActivity();
        assertEquals(BillPagerActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(48, holding(1).get("stock").getAsInt());
        assertEquals(2, holding(1).get("saleQuality").getAsInt());
        JsonObject listed = server.db.getAsJsonArray("listings").get(2).getAsJsonObject();
        assertEquals("13800138000", listed.get("mobile").getAsString());
        assertEquals(380, listed.get("price").getAsInt());
        assertEquals(2, listed.get("stock").getAsInt());
        assertEquals("150001", listed.get("size").getAsString());
        // listing moves no money: no new 卖出 line
        assertEquals(1, count(server.db.getAsJsonArray("records"), "typeCd", "120002"));
        assertEquals(1, count(server.db.getAsJsonArray("messages"), "title", "您的大益7542普洱生茶已挂单出售"));
        // event 15: the list reloads
        StandIn.waitFor(new Callable<Boolean>() {
            // The sell list later shows 57 − 2 = 55 for the first tea.
            @Override
            public Boolean call() {
                return "55片".equals(text(list.getChildAt(0), R.id.tv_size));
            }
        });

        // another user buys it: the seller is paid the amount after the 2% fee, in the 卖出 bills and a 成交通知
        StandIn.login("13900139000", "123456");
        // A one-element array lets the anonymous Subscriber set the flag; onError rethrows as an
        // AssertionError.
        final boolean[] paid = new boolean[1];
        // The buyer, 13900139000, pays for both pieces of the new listing with pay password
        // 123456, calling HttpMethods directly.
        HttpMethods.getInstance().pay(new Subscriber<CommonEntity>() {
            @Override
            public void onCompleted() {
                paid[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(CommonEntity entity) {
            }
        }, listed.get("id").getAsString(), 2, "123456");
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paid[0];
            }
        });
        StandIn.login("13800138000", "123456");
        // Logged back in as the seller: 380 × 2 = 760, less 2% (15.20), is 744.80. That amount
        // shows in the bills and in the deal message, and it is added to the balance: 1000 +
        // 744.80 = 1744.80.
        Screens.waitTexts(open(BillPagerActivity.class, bill), "卖出 大益7542普洱生茶", "+744.80");
        MsgPagerActivity messages = open(MsgPagerActivity.class, intent(MsgPagerActivity.class));
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.recycler_view);
        waitText(rows, R.id.tv_item_title, "成交通知");
        rows.getChildAt(0).performClick();
        Screens.waitTexts(open(MsgDetActivity.class, shadowOf(messages).getNextStartedActivity()),
                "¥380.00/片", "2片", "¥760.00", "¥744.80");
        assertEquals(1744.80, server.user("13800138000").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void revoke_orderLeaves_stockComesBack() throws Exception {
        // Seeds the state that a listing of 2 leaves behind: a stock of 48 with 2 on sale, and a
        // single listing owned by this user.
        holding(1).addProperty("stock", 48);
        holding(1).addProperty("saleQuality", 2);
        JsonObject mine = listing(1, "150001", 380, "13800138000", "S202504160001");
        server.db.add("listings", new JsonArray());
        server.db.getAsJsonArray("listings").add(mine);

        RevokePagerActivity revoke = open(RevokePagerActivity.class, intent(RevokePagerActivity.class));
        final RecyclerView list = (RecyclerView) revoke.findViewById(R.id.recycler_view);
        // Two children: the listing row checked below and one more.
        waitRows(list, 2);
        View row = list.getChildAt(0);
        assertEquals("大益7542普洱生茶", text(row, R.id.tv_name));
        assertEquals("¥380.00", text(row, R.id.tv_amount));
        assertEquals("2片", text(row, R.id.tv_quality));
        // The total is price times quantity: 380 × 2 = 760.
        assertEquals("¥760.00", text(row, R.id.tv_total));

        row.findViewById(R.id.tv_cancel).performClick();
        confirmRevoke();
        waitToast("撤单单成功");
        final View empty = revoke.findViewById(R.id.tv_empty);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // Revoking puts the 2 back, giving 48 + 2 = 50 with none on sale. It adds no typeCd 120002
        // record and removes the listing by its order number.
        assertEquals(50, holding(1).get("stock").getAsInt());
        assertEquals(0, holding(1).get("saleQuality").getAsInt());
        assertEquals(1, count(server.db.getAsJsonArray("records"), "typeCd", "120002"));
        assertNull(ApiServer.find(server.db.getAsJsonArray("listings"), "orderNo", "S202504160001"));

        // an order that has gone meanwhile
        server.db.getAsJsonArray("listings").add(mine);
        // The listing is shown on screen, and then the server's listings are emptied before the
        // cancel, so the server refuses an order it no longer holds.
        revoke = open(RevokePagerActivity.class, intent(RevokePagerActivity.class));
        final RecyclerView list2 = (RecyclerView) revoke.findViewById(R.id.recycler_view);
        waitRows(list2, 2);
        server.db.add("listings", new JsonArray());
        list2.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        confirmRevoke();
        waitToast("订单不存在或已成交");
    }

    @Test
    public void record_load_spinnerStops() throws Exception {
        CzcRecordActivity record = open(CzcRecordActivity.class, intent(CzcRecordActivity.class));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) record.findViewById(R.id.swipe_refresh_layout);
        // The refresh spinner must be off after loading and also straight after a manual
        // onRefresh.
        assertFalse(swipe.isRefreshing());
        record.onRefresh();
        assertFalse(swipe.isRefreshing());
    }

    /** RevokeTeaDialog: the confirm button */
    private void confirmRevoke() {
        // tv_check in the latest dialog is what confirms the revoke.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check).performClick();
    }
}
