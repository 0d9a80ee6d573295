package com.norveren.tongji.module.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.member.MemberPagerActivity;
import com.norveren.tongji.module.user.member.order.OrderPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Running a store: the owner's members by role and their orders by month */
@RunWith(RobolectricTestRunner.class)
public class StoreOwnerJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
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
        shadowOf(pop.getContentView().getContext().getMainLooper()).idle();
        RecyclerView list = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void ownerSeesMembersByRoleAndAMembersOrdersByMonth() throws Exception {
        StandIn.login("13900139001", "123456");
        Calendar month = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        month.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        buy("13700137001", thisMonth + "-01 10:00", "大红袍", "-260.00");
        buy("13700137001", lastMonth + "-15 09:30", "正山小种", "-98.00");
        buy("13700137002", thisMonth + "-02 11:00", "铁观音", "-120.00");

        ActivityController<MemberPagerActivity> members = Robolectric.buildActivity(MemberPagerActivity.class).setup();
        RecyclerView list = (RecyclerView) members.get().findViewById(R.id.recycler_view);
        Ui.waitColumn(list, R.id.tv_name, Arrays.asList("黄观音", "陈大红", "林小茶"));
        assertEquals(Arrays.asList("普通用户", "经销商", "普通用户"), Ui.column(list, R.id.tv_role));
        assertEquals("注册时间:2025-03-02 10:15", Ui.column(list, R.id.tv_date).get(2));

        // 按角色筛选：经销商，再回到全部
        members.get().findViewById(R.id.tv_title).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 2);
        Ui.waitColumn(list, R.id.tv_name, Collections.singletonList("陈大红"));
        members.get().findViewById(R.id.tv_title).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        Ui.waitColumn(list, R.id.tv_name, Arrays.asList("黄观音", "陈大红", "林小茶"));

        // 林小茶的订单：本月，上一月
        Ui.row(list, 2).findViewById(R.id.tv_orders).performClick();
        ActivityController<OrderPagerActivity> orders = Ui.next(members.get(), OrderPagerActivity.class);
        RecyclerView orderList = (RecyclerView) orders.get().findViewById(R.id.recycler_view);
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
        Ui.waitColumn(orderList, R.id.tv_username, Arrays.asList("陈大红", "林小茶"));
        orders.destroy();
        members.destroy();
    }

    @Test
    public void aUserWithoutAnApprovedStoreGetsNoMembers() throws Exception {
        StandIn.login("13800138000", "123456");
        final ActivityController<MemberPagerActivity> members = Robolectric.buildActivity(MemberPagerActivity.class).setup();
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
