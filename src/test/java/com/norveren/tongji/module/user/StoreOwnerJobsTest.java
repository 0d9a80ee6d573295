/*
 * Tests the store application and the owner's member screens under Robolectric, each test logging
 * in as the account it needs. openAStoreThenEditIt fills BindStoresActivity against its validation
 * toasts, marks a location through MarkMapActivity and submits. It then reopens the screen in the
 * pending state and again in the rejected state. The member test seeds memberOrders through buy()
 * and reads members by role and orders by month; the last test checks that an account without an
 * approved store gets no rows. The helpers click, pickTime, pickPhoto and choose idle the main
 * looper around their taps, so queued UI work runs before the next assertion.
 */
package com.norveren.tongji.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.bindstore.BindStoresActivity;
import com.norveren.tongji.module.user.bindstore.MarkMapActivity;
import com.norveren.tongji.module.user.member.MemberPagerActivity;
import com.norveren.tongji.module.user.member.order.OrderPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Running a store: opening it, and the owner's members by role and their orders by month */
@RunWith(RobolectricTestRunner.class)
public class StoreOwnerJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // No login here: each test logs in with its own account.
        server = StandIn.start();
    }

    /** a member's purchase, as the bill lines hold it */
    private void buy(String mobile, String date, String tea, String moneys) {
        JsonObject line = new JsonObject();
        line.addProperty("mobile", mobile);
        line.addProperty("typeCd", "120001");
        line.addProperty("date", date);
        line.addProperty("content", "买入 " + tea);
        line.addProperty("moneys", moneys);
        line.addProperty("tea", tea);
        server.list("memberOrders").add(line);
    }

    private static void choose(PopupWindow pop, int position) {
        // Idle so the popup's list has bound its rows before it is scrolled.
        shadowOf(pop.getContentView().getContext().getMainLooper()).idle();
        RecyclerView list = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        // Scrolling brings the position on screen, since the RecyclerView only has view holders
        // for laid-out rows; the next idle lets that layout run.
        list.scrollToPosition(position);
        shadowOf(pop.getContentView().getContext().getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** the views of type cls under root */
    private static <T extends View> List<T> views(View root, Class<T> cls, List<T> found) {
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), cls, found);
            }
        }
        return found;
    }

    /** a tap (ButterKnife's listeners take one tap per frame) */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** sets the shown time picker to hour:00 and confirms it */
    private static void pickTime(int hour) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog's tree is set to hour, and the positive button
        // applies it.
        views(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>()).get(0).setValue(hour);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a photo of the album, chosen through the screen's action sheet */
    private static void pickPhoto(Activity a, int id) throws Exception {
        click(a, id);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = views(sheet.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()).get(0);
        // Clicks position 1 with no view; ListView.performItemClick still calls the item click
        // listener.
        items.performItemClick(null, 1, 1);   // 从相册选取
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The same shop.png path is used on every call.
        File photo = new File(a.getCacheDir(), "shop.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject ownStore() {
        return ApiServer.find(server.list("stores"), "owner", "13800138000");
    }

    @Test
    public void openAStoreThenEditIt() throws Exception {
        StandIn.login("13800138000", "123456");
        ActivityController<BindStoresActivity> apply = Robolectric.buildActivity(BindStoresActivity.class).setup();
        Activity a = apply.get();
        // A user with no store yet starts at 未审核.
        Ui.waitText(a, R.id.tv_status, "未审核");
        click(a, R.id.btn_bind);
        // City is the first check; click has idled the looper, so the latest toast can be read at
        // once.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        // 标注位置：地图定位失败（回到 0,0）后，拖动地图到门店处，确定
        click(a, R.id.iv_location);
        ActivityController<MarkMapActivity> map = Ui.next(a, MarkMapActivity.class);
        map.get().findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        final AMap aMap = ((MapView) map.get().findViewById(R.id.map)).getMap();
        // Waiting for latitude 0 before moving keeps the order: the failed fix lands first, then
        // the test's move.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return aMap.getCameraPosition().target.latitude == 0;
            }
        });
        // These coordinates reach the stored store: latitude 26.0745, compared within 1e-4.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(26.0745, 119.2965)));
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 地图停下处放上标注
                return aMap.getMapScreenMarkers().size() == 1;
            }
        });
        Ui.clickRight(map.get());
        map.destroy();

        // 所在地区：福建 → 福州市
        click(a, R.id.tv_city);
        // Province popup position 3, then city popup position 0; the form shows them joined as
        // 福建福州市 and the store stores ids 350000 and 350100.
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 3);
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        assertEquals("福建福州市", Ui.text(a, R.id.et_city));
        click(a, R.id.btn_bind);
        assertEquals("请填写具体地址", ShadowToast.getTextOfLatestToast());

        Ui.type(a, R.id.et_address, "福州市台江区茶亭街8号");
        Ui.type(a, R.id.et_name, "茶亭小筑");
        Ui.type(a, R.id.et_phone, "0591-88880000");
        Ui.type(a, R.id.et_business, "茉莉花茶");
        click(a, R.id.btn_bind);
        // After the text fields, the remaining checks are business hours and then the shop photo.
        Ui.waitToast("请选择营业时间");
        click(a, R.id.tv_start);
        pickTime(9);
        click(a, R.id.tv_end);
        pickTime(21);
        assertEquals("09:00-21:00", Ui.text(a, R.id.tv_start) + "-" + Ui.text(a, R.id.tv_end));
        click(a, R.id.btn_bind);
        Ui.waitToast("请上传店铺图片");
        pickPhoto(a, R.id.iv_1);
        assertTrue(((ImageView) a.findViewById(R.id.iv_1)).getDrawable() instanceof BitmapDrawable);
        click(a, R.id.btn_bind);
        Ui.waitToast("绑定成功");
        assertTrue(a.isFinishing());
        apply.destroy();
        JsonObject store = ownStore();
        // Fields are joined with spaces so one assert covers name, tea, both times and the image
        // count of 1.
        assertEquals("茶亭小筑 茉莉花茶 09:00 21:00 1", store.get("name").getAsString() + " "
                + store.get("businessTea").getAsString() + " " + store.get("fromTime").getAsString() + " "
                + store.get("toTime").getAsString() + " " + store.getAsJsonArray("imgs").size());
        assertEquals(26.0745, store.get("latitude").getAsDouble(), 1e-4);
        assertEquals("350000 350100 福建福州市", store.get("provinceId").getAsString() + " "
                + store.get("cityId").getAsString() + " " + store.get("cityDistrict").getAsString());

        // 再打开：待审核，不能提交
        apply = Robolectric.buildActivity(BindStoresActivity.class).setup();
        Ui.waitText(apply.get(), R.id.tv_status, "待审核");
        // While pending, the submit button is hidden and the form shows the stored values.
        assertEquals(View.GONE, apply.get().findViewById(R.id.btn_bind).getVisibility());
        assertEquals("茶亭小筑", Ui.text(apply.get(), R.id.et_name));
        apply.destroy();

        // 平台审核未通过：修改后重新提交
        store.addProperty("status", "110004");
        apply = Robolectric.buildActivity(BindStoresActivity.class).setup();
        a = apply.get();
        Ui.waitText(a, R.id.tv_status, "认证失败");
        // 选时间时页面重建（旋转屏幕）
        click(a, R.id.tv_start);
        // Recreating while the time picker is open checks that the screen rebuilds and reloads the
        // rejected state.
        apply.recreate();
        a = apply.get();
        Ui.waitText(a, R.id.tv_status, "认证失败");
        Ui.type(a, R.id.et_name, "茶亭小筑茶馆");
        click(a, R.id.btn_bind);
        Ui.waitToast("修改绑定成功");
        apply.destroy();
        // Resubmitting sets status 110002 and keeps the single image and the region.
        assertEquals("茶亭小筑茶馆 110002 1 福建福州市", ownStore().get("name").getAsString() + " "
                + ownStore().get("status").getAsString() + " " + ownStore().getAsJsonArray("imgs").size() + " "
                + ownStore().get("cityDistrict").getAsString());
    }

    @Test
    public void ownerSeesMembersByRoleAndAMembersOrdersByMonth() throws Exception {
        // This account's three members come from the server's starting data, not from this test.
        StandIn.login("13900139001", "123456");
        Calendar month = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        month.add(Calendar.MONTH, -1);
        // Both months are formatted yyyy-MM from the current date, so the month tabs line up with
        // the seeded rows on any run day.
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        buy("13700137001", thisMonth + "-01 10:00", "大红袍", "-260.00");
        buy("13700137001", lastMonth + "-15 09:30", "正山小种", "-98.00");
        buy("13700137002", thisMonth + "-02 11:00", "铁观音", "-120.00");

        ActivityController<MemberPagerActivity> members = Robolectric.buildActivity(MemberPagerActivity.class).setup();
        RecyclerView list = (RecyclerView) members.get().findViewById(R.id.recycler_view);
        Ui.waitColumn(list, R.id.tv_name, Arrays.asList("黄观音", "陈大红", "林小茶"));
        assertEquals(Arrays.asList("普通用户", "经销商", "普通用户"), Ui.column(list, R.id.tv_role));
        // Row 2 is 林小茶; the orders seeded for 13700137001 appear under this member and those for
        // 13700137002 under 陈大红.
        assertEquals("注册时间:2025-03-02 10:15", Ui.column(list, R.id.tv_date).get(2));

        // 按角色筛选：经销商，再回到全部
        members.get().findViewById(R.id.tv_title).performClick();
        // Role position 2 is 经销商; position 0 below returns to all roles.
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 2);
        Ui.waitColumn(list, R.id.tv_name, Collections.singletonList("陈大红"));
        members.get().findViewById(R.id.tv_title).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        Ui.waitColumn(list, R.id.tv_name, Arrays.asList("黄观音", "陈大红", "林小茶"));

        // 林小茶的订单：本月，上一月
        Ui.row(list, 2).findViewById(R.id.tv_orders).performClick();
        ActivityController<OrderPagerActivity> orders = Ui.next(members.get(), OrderPagerActivity.class);
        RecyclerView orderList = (RecyclerView) orders.get().findViewById(R.id.recycler_view);
        // Only this month's order shows first; the last-month tab then shows the other one.
        Ui.waitColumn(orderList, R.id.tv_teaName, Collections.singletonList("大红袍"));
        assertEquals(Arrays.asList("¥260.00"), Ui.column(orderList, R.id.tv_moneys));
        assertEquals(Arrays.asList("林小茶"), Ui.column(orderList, R.id.tv_username));
        orders.get().findViewById(R.id.tv_last_month).performClick();
        Ui.waitColumn(orderList, R.id.tv_teaName, Collections.singletonList("正山小种"));
        orders.destroy();

        // 全部会员的订单（标题栏的"会员订单"）：本月两笔，新的在前
        members.get().findViewById(R.id.tv_orders).performClick();
        orders = Ui.next(members.get(), OrderPagerActivity.class);
        orderList = (RecyclerView) orders.get().findViewById(R.id.recycler_view);
        // This month holds 铁观音 on day 2 by 陈大红 and 大红袍 on day 1 by 林小茶; newest first gives 陈大红
        // then 林小茶, and last month's row is left out.
        Ui.waitColumn(orderList, R.id.tv_username, Arrays.asList("陈大红", "林小茶"));
        orders.destroy();
        members.destroy();
    }

    @Test
    public void aUserWithoutAnApprovedStoreGetsNoMembers() throws Exception {
        StandIn.login("13800138000", "123456");
        final ActivityController<MemberPagerActivity> members = Robolectric.buildActivity(MemberPagerActivity.class).setup();
        // The refresh indicator stopping marks the finished load; only then does a child count of
        // 0 mean there are no members.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((SwipeRefreshLayout) members.get().findViewById(R.id.swipe_refresh_layout)).isRefreshing();
            }
        });
        assertEquals(0, ((RecyclerView) members.get().findViewById(R.id.recycler_view)).getChildCount());
        members.destroy();
    }
}
