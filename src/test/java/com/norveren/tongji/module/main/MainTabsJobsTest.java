/*
 * Drives MainActivity's tabs through Screens helpers against the StandIn server, with a fixed
 * screen size. setUp logs in as 13800138000 and waits for the home headline, so each test starts
 * on a loaded feed; tearDown destroys every screen Screens started. The holdings and mine tests
 * check that each entry starts the expected activity, named relative to the package. The cart test
 * fills the cart through the market screens, then checks totals, deletion and payment, including
 * the server's cart list and both users' balances.
 */
package com.norveren.tongji.module.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the width and height in dp that layouts are measured at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainTabsJobsTest {
    private ApiServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        main = Screens.start(MainActivity.class, new Intent());
        Screens.waitTexts(main, "2025年春茶开采：勐海茶区头春古树茶价格小幅上涨");
    }

    @After
    public void tearDown() {
        Screens.destroyAll();
    }

    /** 茶资产：持有的茶与库存；入口到详情、买茶、卖茶、交易记录、撤单 */
    @Test
    public void holdingsTab() throws Exception {
        main.findViewById(R.id.rb_shop).performClick();
        Screens.waitTexts(main, "大益7542普洱生茶", "库存  ：57片", "普洱", "正山小种红茶饼", "库存  ：5片", "红茶");
        Screens.click(main.getWindow().getDecorView(), "正山小种红茶饼");
        // The ids in the following calls are looked up in main, so these entries sit on the
        // holdings tab itself, not on the detail screen, which is never built.
        assertEquals(".module.stores.storage.StorageDetActivity", Screens.nextName(main));
        opens(R.id.tv_selltea, ".module.stores.selltea.SellTeaActivity");
        opens(R.id.tv_record, ".module.user.bill.pager.BillPagerActivity");
        opens(R.id.tv_revoke, ".module.stores.revoke.pager.RevokePagerActivity");
        tap(R.id.tv_buy_tea);
        // The buy entry first shows a notice dialog; BuyTeaActivity starts only after 同意.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertEquals(".module.stores.buytea.pager.BuyTeaActivity", Screens.nextName(main));
    }

    /** 购物车：市场上加入的各行，勾选的合计，编辑状态下删除，结算成订单 */
    @Test
    public void cartTab() throws Exception {
        // the cart tab loads when first shown
        main.findViewById(R.id.rb_shop_cart).performClick();
        // The cart title counts its lines and reads (0) once the tab has loaded.
        waitText(R.id.lib_title_txt, "购物车 (0)");
        main.findViewById(R.id.rb_discover).performClick();
        Screens.click(main.getWindow().getDecorView(), "我要买茶");
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        // The screen started by 我要买茶 after agreeing is the market, from which both teas are
        // opened.
        Activity market = Screens.next(main);
        Activity tea = open(market, "大益7542普洱生茶");
        // The cart gets three lines in all: 228 × 3 = 684, 236 × 1 = 236 and 98 × 1 = 98, so the
        // title later reads (3).
        addToCart(tea, "¥228/片", "3");
        addToCart(tea, "¥236/片", "1");
        addToCart(open(market, "正山小种红茶饼"), "¥98/片", "1");
        waitText(R.id.lib_title_txt, "购物车 (3)");

        main.findViewById(R.id.rb_shop_cart).performClick();
        Screens.waitTexts(main, "大益7542普洱生茶", "¥ 228/片", "X3", "正山小种红茶饼", "¥ 98/片", "X1", "结算", "¥ 0.00");
        // Ticking one line gives 结算(1) and 684.0. Check-all then ticks all three lines: 684 + 236
        // + 98 = 1018.0.
        tick("¥ 228/片");
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("结算(1)", "¥ 684.0")));
        main.findViewById(R.id.iv_check_all).performClick();
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("结算(3)", "¥ 1018.0")));

        // lib_title_right switches the cart into edit mode, where the submit button reads 删除.
        main.findViewById(R.id.lib_title_right).performClick();
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("完成", "删除")));
        tick("¥ 236/片");
        main.findViewById(R.id.btn_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除所选商品?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The line removed is the 236 one: two lines remain on the server, and their sum is
        // checked below as 684 + 98 = 782.0.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitText(R.id.lib_title_txt, "购物车 (2)");
        assertEquals(2, server.list("carts").size());

        // Leaving edit mode and checking all gives 结算(2) and 782.0. Submit turns this into an
        // order screen with the same amounts.
        main.findViewById(R.id.lib_title_right).performClick();
        main.findViewById(R.id.iv_check_all).performClick();
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("结算(2)", "¥ 782.0")));
        main.findViewById(R.id.btn_submit).performClick();
        Activity order = Screens.next(main);
        assertTrue(Screens.texts(order).containsAll(Arrays.asList("¥ 684.0", "¥ 98.0", "¥ 782.0")));
        order.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.pswView) != null;
            }
        });
        // A wrong pay password must bring up PayPassErrorDialog and leave both cart lines on the
        // server.
        Screens.typePayPass("111111");
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PayPassErrorDialog;
            }
        });
        assertEquals(2, server.list("carts").size());
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入");
        // With the right password the cart empties and PaySuccessActivity starts.
        Screens.typePayPass("123456");
        waitText(R.id.lib_title_txt, "购物车 (0)");
        assertEquals(".module.others.PaySuccessActivity", Screens.nextName(order));
        // The buyer ends at 218, that is 1000 − 782. The other account gains 684 less 2%, which is
        // 670.32, on top of its 5000.
        assertEquals(218, server.user("13800138000").get("money").getAsDouble(), 0.001);
        assertEquals(5000 + 684 * 0.98, server.user("13900139000").get("money").getAsDouble(), 0.001);
        assertEquals(0, server.list("carts").size());
        Screens.waitTexts(main, "购物车还是空的", "去买茶");
    }

    /** 我的：资料摘要；每个入口打开它的页面；经销商看到会员与门店管理 */
    @Test
    public void mineTab() throws Exception {
        main.findViewById(R.id.rb_mine).performClick();
        Screens.waitTexts(main, "茶友小王", "我的门店", "账单");
        assertEquals(View.GONE, main.findViewById(R.id.ll_dealer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_code).getVisibility());
        opens(R.id.tv_info, ".module.user.info.UserInfoActivity");
        opens(R.id.iv_pic, ".module.user.info.UserInfoActivity");
        opens(R.id.iv_setting, ".module.others.SettingActivity");
        opens(R.id.tv_help, ".module.document.DocumentActivity");
        opens(R.id.tv_xieyi, ".module.document.DocumentActivity");
        opens(R.id.link_us, ".module.others.AboutActivity");
        opens(R.id.layout_buy, ".module.user.record.buytea.pager.BuyTeaRecordActivity");
        opens(R.id.layout_take, ".module.user.bill.pager.BillPagerActivity");
        opens(R.id.tv_bill, ".module.user.bill.pager.BillPagerActivity");
        opens(R.id.layout_bank_card, ".module.user.bankcard.BankCardActivity");
        opens(R.id.layout_account, ".module.user.account.AccountActivity");
        opens(R.id.tv_invoice, ".module.user.invoice.manage.InvoiceManageActivity");
        tap(R.id.tv_bind_store);
        Screens.waitToast("您还未绑定门店");
        tap(R.id.tv_share_app);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // 经销商（首页资料里的 role）
        server.user("13800138000").addProperty("role", "350002");
        // Switching to discover lets the home profile load again; the wait polls the stored role
        // until it equals the server's new value.
        main.findViewById(R.id.rb_discover).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "350002".equals(PreferencesUtils.getString(main, "role"));
            }
        });
        main.findViewById(R.id.rb_mine).performClick();
        // With that role stored, the mine tab shows ll_dealer and hides ll_normal, and the two
        // dealer entries open their screens.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_dealer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_normal).getVisibility());
        opens(R.id.layout_member_manager, ".module.user.member.MemberPagerActivity");
        opens(R.id.layout_shop_manager, ".module.user.bindstore.BindStoresActivity");
    }

    /**
     * Taps the view on main and expects the given activity, named relative to the package, to be
     * the next one started.
     */
    private void opens(int id, String screen) {
        tap(id);
        assertEquals(screen, Screens.nextName(main));
    }

    /** a click on a ButterKnife-bound view (which takes one click per looper turn) */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
    }

    /**
     * Polls until the TextView with this id on main shows exactly text; it is used for the cart
     * title, which changes only after the server replies.
     */
    private void waitText(final int id, final String text) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) main.findViewById(id)).getText().toString());
            }
        });
    }

    /** ticks the cart line that shows text */
    private void tick(String text) {
        // The text must sit inside a RecyclerView row. The loop climbs parents until it reaches
        // the row, a direct child of the list, then clicks that row's iv_check.
        View view = Screens.find(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.iv_check).performClick();
    }

    /**
     * Waits for the tea's name on the market, clicks it, and returns the tea screen that the click
     * started.
     */
    private static Activity open(Activity market, String tea) throws Exception {
        Screens.waitTexts(market, tea);
        Screens.click(market.getWindow().getDecorView(), tea);
        return Screens.next(market);
    }

    /**
     * price has the form ¥228/片, so substring(1, indexOf('/')) gives 228 and the choose screen is
     * awaited by ¥228. The count goes into child 1 of amount_view, its EditText, before the
     * add-to-cart click. Waiting for the success toast lets calls chain on the same tea screen.
     */
    private static void addToCart(Activity tea, String price, String count) throws Exception {
        Screens.waitTexts(tea, price);
        Screens.click(tea.getWindow().getDecorView(), price);
        Activity choose = Screens.next(tea);
        Screens.waitTexts(choose, "¥" + price.substring(1, price.indexOf('/')));
        ((EditText) ((ViewGroup) choose.findViewById(R.id.amount_view)).getChildAt(1)).setText(count);
        choose.findViewById(R.id.tv_add_cart).performClick();
        Screens.waitToast("成功添加到购物车");
    }
}
