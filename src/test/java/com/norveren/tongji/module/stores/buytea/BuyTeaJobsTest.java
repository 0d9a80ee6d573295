/*
 * Robolectric tests that drive the tea market screens end to end against the ApiServer returned by
 * StandIn.start(), then check both what the screens show and how the server's users, listings,
 * holdings, records and carts changed. Each test logs in, opens screens through Screens, and waits
 * with StandIn.waitFor on Callable<Boolean> checks built by the private helpers over visible
 * texts, dialogs or started activities. Screens are chained: each Screens.next call takes the
 * activity the previous screen started, so the steps must run in the order shown. tearDown calls
 * Screens.destroyAll after each test.
 */
package com.norveren.tongji.module.stores.buytea;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.dialog.WarnSetPayPassDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyTeaJobsTest {
    /**
     * Kept from setUp so tests can read and change the server's data directly, such as a user's
     * money or the carts list.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Every test here acts as this logged-in buyer; the balance checks in buyAListing and
        // payRefusals read this same account.
        StandIn.login("13800138000", "123456");
        // DiscoverFrag keeps the flag from rest/index: the pay password is set
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "is_set_pay", 1);
    }

    @After
    public void tearDown() {
        Screens.destroyAll();
    }

    /** 市场：搜索，打开一款茶：挂单（规格、筛选与排序）、分析图表、详情；横屏走势图 */
    @Test
    public void searchTheMarketAndOpenATea() throws Exception {
        Activity market = Screens.start(BuyTeaActivity.class, new Intent());
        // Waits until the market's list has loaded these four names and the first tea's price.
        Screens.waitTexts(market, "大益7542普洱生茶", "¥ 228/片", "中茶蓝印圆茶", "正山小种红茶饼");
        // A search should leave only matching teas. listed waits until the match is present and a
        // non-match has gone, so the list from before the search can't pass the check.
        search(market, "红茶");
        StandIn.waitFor(listed(market, "正山小种红茶饼", "大益7542普洱生茶"));
        search(market, "7542");
        StandIn.waitFor(listed(market, "大益7542普洱生茶", "正山小种红茶饼"));
        Screens.click(market.getWindow().getDecorView(), "大益7542普洱生茶");

        // The tea page that the market started on the click, showing that tea's listings.
        Activity tea = Screens.next(market);
        Screens.waitTexts(tea, "¥228/片", "¥236/片", "x120(42片/件)", "勐海仓", "广州仓");
        // By default the listings are in ascending price: 228 comes before 236.
        assertTrue(before(tea, "¥228/片", "¥236/片"));
        // Descending price plus the second warehouse leaves only the 228 listing, so the wait also
        // needs 236 to be gone.
        filter(tea, R.id.rb_desc_price, R.id.rb_ware_2);
        StandIn.waitFor(listed(tea, "¥228/片", "¥236/片"));
        // Going back to all warehouses with descending price brings 236 back, ahead of 228.
        filter(tea, R.id.rb_desc_price, R.id.rb_all);
        Screens.waitTexts(tea, "¥236/片", "¥228/片");
        assertTrue(before(tea, "¥236/片", "¥228/片"));
        // The rb_j button switches the listing to the 件 unit, so its price and quantity redraw as
        // ¥9500/件 and x4.
        tea.findViewById(R.id.rb_j).performClick();
        Screens.waitTexts(tea, "¥9500/件", "x4(42片/件)");

        Screens.click(tea.findViewById(R.id.commontab), "分析");
        // Switching to the 分析 tab loads the analysis figures.
        Screens.waitTexts(tea, "134", "30852.00元", "03-01", "6750.00");
        LineChart chart = (LineChart) tea.findViewById(R.id.chart_linechart);
        // The x labels must match exactly, including the spaces padding the last label; the
        // portrait chart shows five days.
        assertEquals(Arrays.asList("03-04", "03-06", "03-08", "03-11", "03-13       "), chart.getData().getXVals());
        Screens.click(tea.getWindow().getDecorView(), "全屏");
        // 全屏 starts a landscape screen with its own chart, so chart is read again from that
        // screen.
        Activity landscape = Screens.next(tea);
        chart = (LineChart) landscape.findViewById(R.id.chart_linechart);
        LineData data = chart.getData();
        // Five points, and the last one (index 4) is the 236 price.
        assertEquals(5, data.getXVals().size());
        assertEquals(236f, data.getDataSetByIndex(0).getYVals().get(4).getVal(), 0.01);
        // rb_ten widens the range to six points; getData is called again because the chart's data
        // is replaced.
        landscape.findViewById(R.id.rb_ten).performClick();
        assertEquals(6, chart.getData().getXVals().size());
        // tv_chengjiao switches the plotted series; at index 5 its value is 9.
        landscape.findViewById(R.id.tv_chengjiao).performClick();
        assertEquals(9f, chart.getData().getDataSetByIndex(0).getYVals().get(5).getVal(), 0.01);

        // Back on the portrait tea page, the 详情 tab shows the tea's web page; the check reads the
        // last URL its WebView loaded.
        Screens.click(tea.findViewById(R.id.commontab), "详情");
        assertEquals("http://127.0.0.1/zznj/h5/tea/1.html", shadowOf((WebView) tea.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** 买茶：选挂单与数量（0 不行），用支付密码付款（错了重输），成功页后到买入记录；钱与茶随之转移 */
    @Test
    public void buyAListing() throws Exception {
        // Opens the purchase screen for the 228 listing, which has 30 pieces in stock.
        Activity choose = openListing("¥228/片");
        Screens.waitTexts(choose, "大益7542普洱生茶", "¥228", "广州仓", "普洱", "库存:30片");
        // A quantity of 0 is refused on the screen with a toast, and no order screen opens.
        amount(choose, "0");
        choose.findViewById(R.id.btn_out).performClick();
        Screens.waitToast("数量不能为0");
        // Two pieces at 228 make the total of 456.0 that the order screen shows.
        amount(choose, "2");
        choose.findViewById(R.id.btn_out).performClick();

        Activity order = Screens.next(choose);
        assertTrue(Screens.texts(order).containsAll(Arrays.asList("大益7542普洱生茶", "¥ 228/片", "x2", "¥456.0")));
        order.findViewById(R.id.btn_pay).performClick();
        // Paying first shows the password dialog, recognised by its pswView.
        StandIn.waitFor(dialogShown(R.id.pswView));
        // The wrong password brings up PayPassErrorDialog (found by its tv_check view); 重新输入 lets
        // the password be typed again, and the right one completes payment and starts the success
        // screen.
        Screens.typePayPass("654321");
        StandIn.waitFor(dialogShown(R.id.tv_check));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayPassErrorDialog);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入");
        Screens.typePayPass("123456");
        StandIn.waitFor(started(order));

        Activity success = Screens.next(order);
        // Worked numbers: the buyer paid 456 and ends at 544, so started at 1000; the seller is
        // credited 456 × 0.98 = 446.88 on top of 5000; the listing's stock drops from 30 to 28.
        assertEquals(544, server.user("13800138000").get("money").getAsDouble(), 0.001);
        assertEquals(5000 + 456 * 0.98, server.user("13900139000").get("money").getAsDouble(), 0.001);
        assertEquals(28, ApiServer.find(server.list("listings"), "id", "2").get("stock").getAsInt());
        assertEquals(9, ApiServer.find(server.list("holdings"), "id", "2").get("stock").getAsInt());
        // The newest record is the last one in the list; it carries type code 120001 and the
        // amount as the two-decimal string -456.00.
        List<JsonObject> records = ApiServer.objects(server.list("records"));
        JsonObject record = records.get(records.size() - 1);
        assertEquals("120001", record.get("typeCd").getAsString());
        assertEquals("-456.00", record.get("moneys").getAsString());

        // The success screen moves on only after delayed work. Advancing the main looper by three
        // seconds runs it, and the screen it starts is the buy records list showing this purchase
        // of 2 pieces.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity bought = Screens.next(success);
        Screens.waitTexts(bought, "大益7542普洱生茶", "-456.00", "2片");
    }

    /** 付款前：余额不足提示充值；未设支付密码提示去设置；服务端数量为 0 的拒绝 */
    @Test
    public void payRefusals() throws Exception {
        // A balance of 100 is below the 236 listing's price, so the order fails the balance check
        // whatever its quantity.
        server.user("13800138000").addProperty("money", 100);
        Activity choose = openListing("¥236/片");
        Screens.waitTexts(choose, "库存:120片");
        choose.findViewById(R.id.btn_out).performClick();
        Activity order = Screens.next(choose);
        order.findViewById(R.id.btn_pay).performClick();
        // The refusal is a plain AlertDialog, found by its android.R.id.message view.
        StandIn.waitFor(dialogShown(android.R.id.message));
        AlertDialog low = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足,请先充值", ((TextView) low.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to recharge; idling the looper lets the click start that
        // screen before its name is read.
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // nextName gives the class name relative to the app package, hence the leading dot.
        assertEquals(".module.user.account.recharge.RechargeActivity", Screens.nextName(order));

        // With enough money but is_set_pay at 0, paying shows WarnSetPayPassDialog instead. The
        // balance stays at 1000, so nothing was charged.
        server.user("13800138000").addProperty("money", 1000);
        PreferencesUtils.putInt(order, "is_set_pay", 0);
        order.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof WarnSetPayPassDialog;
            }
        });
        assertEquals(1000, server.user("13800138000").get("money").getAsDouble(), 0.001);

        // The purchase screen from the start of this test is still alive. A zero quantity on
        // add-to-cart is refused with its own toast, and no cart line is stored.
        amount(choose, "0");
        choose.findViewById(R.id.tv_add_cart).performClick();
        Screens.waitToast("购买数量不能为0");
        assertEquals(0, server.list("carts").size());
    }

    /** 加入购物车：两条挂单进了购物车 */
    @Test
    public void addToCart() throws Exception {
        // Puts three pieces of the 228 listing (30 in stock) into the cart.
        Activity choose = openListing("¥228/片");
        Screens.waitTexts(choose, "库存:30片");
        amount(choose, "3");
        choose.findViewById(R.id.tv_add_cart).performClick();
        Screens.waitToast("成功添加到购物车");
        // A successful add closes the purchase screen.
        assertTrue(choose.isFinishing());
        // The first cart line holds listing id "2" and the count 3, stored under the field name
        // "quality".
        JsonObject line = server.list("carts").get(0).getAsJsonObject();
        assertEquals("2", line.get("listingId").getAsString());
        assertEquals(3, line.get("quality").getAsInt());
    }

    /** From the market: the tea 大益7542普洱生茶, then its listing with this price */
    private Activity openListing(String price) throws Exception {
        // Each call starts a new market screen, so the purchase screen it returns comes from a
        // fresh chain of screens; price must be the exact row text, such as "¥228/片".
        Activity market = Screens.start(BuyTeaActivity.class, new Intent());
        Screens.waitTexts(market, "大益7542普洱生茶");
        Screens.click(market.getWindow().getDecorView(), "大益7542普洱生茶");
        Activity tea = Screens.next(market);
        Screens.waitTexts(tea, price);
        Screens.click(tea.getWindow().getDecorView(), price);
        return Screens.next(tea);
    }

    /**
     * Fills the search box, then fires IME_ACTION_SEARCH through onEditorAction, as the keyboard's
     * search key would.
     */
    private static void search(Activity market, String key) {
        ((EditText) market.findViewById(R.id.et_key)).setText(key);
        ((EditText) market.findViewById(R.id.et_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** the screen lists shown and not gone */
    private static Callable<Boolean> listed(final Activity activity, final String shown, final String gone) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = Screens.texts(activity);
                // Checking that gone has left matters: before the list refreshes, the old list
                // already contains shown.
                return texts.contains(shown) && !texts.contains(gone);
            }
        };
    }

    /**
     * Opens the filter pop-up, clicks the price-order and warehouse buttons by id, then confirms
     * with tv_check. The choices must come before the confirm that applies them. The pop-up is the
     * latest one recorded by the application's shadow.
     */
    private static void filter(Activity tea, int price, int ware) {
        tea.findViewById(R.id.tv_filter).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(price).performClick();
        pop.getContentView().findViewById(ware).performClick();
        pop.getContentView().findViewById(R.id.tv_check).performClick();
    }

    /**
     * True when first is above second in the screen's text order. indexOf gives -1 for a missing
     * text, so a missing first would count as earlier; callers wait for both texts before calling
     * this.
     */
    private static boolean before(Activity activity, String first, String second) {
        List<String> texts = Screens.texts(activity);
        return texts.indexOf(first) < texts.indexOf(second);
    }

    /**
     * The quantity box is the EditText at child index 1 of amount_view, so this depends on that
     * layout order.
     */
    private static void amount(Activity choose, String count) {
        ((EditText) ((ViewGroup) choose.findViewById(R.id.amount_view)).getChildAt(1)).setText(count);
    }

    /**
     * Waits for a dialog that is showing and holds the given view id, which tells the password,
     * error and alert dialogs apart.
     */
    private static Callable<Boolean> dialogShown(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(id) != null;
            }
        };
    }

    /**
     * peekNextStartedActivity looks at the intent without consuming it, so a later Screens.next
     * can still take the started screen.
     */
    private static Callable<Boolean> started(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }
}
