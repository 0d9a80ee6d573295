/*
 * Checks the bill pager and the buy and take-delivery record screens under Robolectric, using the
 * ApiServer from StandIn.start() and a logged-in account. record() seeds the server's records list
 * before the activity is built, so the first query already sees those rows. The bill test moves
 * through the month, year and type filters and waits after each choice for the title column to
 * equal the one row expected, so every step relies on the filter state left by the one before.
 * choose() taps a row in the latest popup window and idles the main looper before and after the
 * tap.
 */
package com.norveren.tongji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordActivity;
import com.norveren.tongji.module.user.record.taketea.TakeTeaRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /** 在 year 年 month 月（1-12）添一条账单 */
    private void record(int year, int month, String typeCd, String content) {
        JsonObject line = new JsonObject();
        line.addProperty("mobile", "13800138000");
        line.addProperty("typeCd", typeCd);
        line.addProperty("date", String.format("%d-%02d-01 10:00", year, month));
        line.addProperty("content", content);
        line.addProperty("moneys", "-100.00");
        line.addProperty("type", "");
        server.list("records").add(line);
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** 在弹出的年 / 月 / 类型窗里点第 position 项 */
    private static void choose(int position) {
        // Idle first so the popup opened by the caller's click exists and its RecyclerView has
        // bound rows; otherwise findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idle again so work queued by the click runs before the caller starts waiting on the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 账单：按月（上月、年、月）与类型筛选；每一步的列表各不相同，等到它才走下一步 */
    @Test
    public void billsByMonthAndType() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        int year = now.get(Calendar.YEAR) - 2;  // 年份窗的第 3 项
        // month is 3 unless last month was March, in which case it is 4, so the two rows dated in
        // month never fall in the same month as the row dated last month of that year.
        int month = last.get(Calendar.MONTH) + 1 == 3 ? 4 : 3;
        // Six rows are spread so that each filter step matches exactly one distinct row, and the
        // last step matches none.
        record(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, "120001", "买入 2020年滇红金芽");
        record(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, "120001", "买入 2017年老班章");
        record(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, "120006", "提现到招商银行(尾号1234)");
        record(year, last.get(Calendar.MONTH) + 1, "120006", "提现到工商银行(尾号5678)");
        record(year, month, "120006", "提现到建设银行(尾号9012)");
        record(year, month, "120002", "卖出 2016年福鼎白茶");
        // The TYPE extra 120001 starts the type filter on buy rows, so only this month's buy shows
        // first.
        ActivityController<BillPagerActivity> c = Robolectric.buildActivity(BillPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillPagerActivity.class).putExtra("TYPE", "120001"))
                .setup();
        BillPagerActivity a = c.get();
        // %1$tY and %1$tm format the Calendar as a four-digit year and a two-digit month, the
        // headers the pager starts on.
        assertEquals(String.format("%1$tY年", now), Ui.text(a, R.id.tv_year));
        assertEquals(String.format("%1$tm月", now), Ui.text(a, R.id.tv_month));
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("买入 2020年滇红金芽"));

        // Going back a month keeps type 120001, so the other buy row is the only match.
        a.findViewById(R.id.tv_last_month).performClick();
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("买入 2017年老班章"));
        a.findViewById(R.id.lib_title_right).performClick();
        // Position 3 switches to the 120006 rows; last month has exactly one of them.
        choose(3);  // 提现
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("提现到招商银行(尾号1234)"));

        a.findViewById(R.id.tv_year).performClick();
        // Year position 2 is two years back; the month is still last month's, so the 工商银行
        // withdrawal is the only match.
        choose(2);
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("提现到工商银行(尾号5678)"));
        a.findViewById(R.id.tv_month).performClick();
        // Month rows are zero-based, so position month-1 picks month itself; the headers then read
        // that year and the zero-padded month.
        choose(month - 1);
        assertEquals(String.format("%d年%02d月", year, month), Ui.text(a, R.id.tv_year) + Ui.text(a, R.id.tv_month));
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("提现到建设银行(尾号9012)"));
        a.findViewById(R.id.lib_title_right).performClick();
        // Position 1 switches to the 120002 rows, leaving the one sale in that month.
        choose(1);  // 卖出
        Ui.waitColumn(list(a), R.id.tv_item_title, Arrays.asList("卖出 2016年福鼎白茶"));

        // 没有账单的月份
        a.findViewById(R.id.tv_month).performClick();
        // Position month is the month after month: with month 3 it picks April, with month 4 May,
        // and neither has seeded rows, so the list empties and tv_empty shows.
        choose(month);
        Ui.waitColumn(list(a), R.id.tv_item_title, Collections.<String>emptyList());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        c.destroy();
    }

    /** 买茶记录与提货记录：只列本类型，新的在前 */
    @Test
    public void buyAndTakeRecords() throws Exception {
        // Extra type 0 opens the buy records; these rows are not added by this test, so they come
        // from the server's starting data and are expected newest first.
        ActivityController<BuyTeaRecordActivity> buy = Robolectric.buildActivity(BuyTeaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyTeaRecordActivity.class).putExtra("type", 0)).setup();
        Ui.waitColumn(list(buy.get()), R.id.tv_item_name, Arrays.asList("2019年下关沱茶", "2018年大益7542"));
        // The quantity column pairs each count with its unit, one 件 and two 片.
        assertEquals(Arrays.asList("1件", "2片"), Ui.column(list(buy.get()), R.id.tv_quality));
        buy.destroy();

        ActivityController<TakeTeaRecordActivity> take = Robolectric.buildActivity(TakeTeaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakeTeaRecordActivity.class)).setup();
        // The take-delivery screen lists only the one take row, not the buy rows.
        Ui.waitColumn(list(take.get()), R.id.tv_item_name, Arrays.asList("2019年下关沱茶"));
        take.destroy();
    }
}
