/*
 * Drives the account, recharge, cash-draw and bill screens against the ApiServer returned by
 * StandIn.start(), checking both what the screens show and what the server's stored user, order
 * and bill data hold afterwards. Each test starts from a fresh server, a logged-in user and an
 * AccountActivity built in setUp. Later screens are reached by clicking and then building each
 * screen from the Intent the previous one started, through Ui.next; the tests destroy those
 * controllers themselves. Between steps the tests edit server data directly (the user's money, the
 * bankCards list) to mimic changes made elsewhere, and preference flags decide where the withdraw
 * button leads.
 */
package com.norveren.tongji.module.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.account.AccountActivity;
import com.norveren.tongji.module.user.account.cash_draw.CashDrawActivity;
import com.norveren.tongji.module.user.account.recharge.RechargeActivity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.widget.dialog.PayPassDialog;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.gridpasswordview.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The in-memory API backend whose JSON collections (users, rechargeOrders, bankCards) the
     * tests read and edit directly; it is replaced in every setUp.
     */
    private ApiServer server;
    private ActivityController<AccountActivity> account;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        // The balance comes from a server reply, so tests wait on tv_balance rather than reading
        // it right after setup.
        account = Robolectric.buildActivity(AccountActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The paid result is set through a static call, so it has to be cleared here or a later
        // test's recharge would be answered as paid.
        PayTask.setPaidForTests(false);
        account.destroy();
    }

    /**
     * Tests rely on this being the server's live user object: addProperty on it changes the
     * balance the server reports and checks next.
     */
    private JsonObject user() {
        return server.user("13800138000");
    }

    /** 首页据 rest/index 记下的绑卡与支付密码标记 */
    private void flags(int bindBank, int setPay) {
        // These are set after AccountActivity is already up, so it is the withdraw click that has
        // to see them, not setup; without them the click leads to the bind-card prompt.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "is_bind_bank", bindBank);
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "is_set_pay", setPay);
    }

    /** 余额：我的账户显示账户余额 */
    @Test
    public void balanceShown() throws Exception {
        // The seeded balance of 1000 is shown with one decimal place.
        Ui.waitText(account.get(), R.id.tv_balance, "¥1000.0");
    }

    /** 充值：订单生成，支付宝回答未支付，页面如实显示，余额不变；只有已支付时账户页才重新查询 */
    @Test
    public void recharge_unpaid_balanceStays_paid_accountReloads() throws Exception {
        account.get().findViewById(R.id.btn_c).performClick();
        ActivityController<RechargeActivity> c = Ui.next(account.get(), RechargeActivity.class);
        RechargeActivity a = c.get();
        a.findViewById(R.id.btn_pay).performClick();
        // An empty amount and then 0 are refused locally with a toast, which is why the first
        // stored order is the 200 one.
        Ui.waitToast("请输入充值金额");
        Ui.type(a, R.id.et_amount, "0");
        a.findViewById(R.id.btn_pay).performClick();
        Ui.waitToast("充值金额必须大于0");

        Ui.type(a, R.id.et_amount, "200");
        a.findViewById(R.id.btn_pay).performClick();
        // With PayTask unpaid, the click still creates an order, stored as 未支付, and the money
        // stays 1000 on both the server and the screen.
        Ui.waitText(a, R.id.tv_result, "支付未完成，充值未到账");
        JsonObject order = server.list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals(200, order.get("money").getAsDouble(), 0);
        assertEquals("未支付", order.get("status").getAsString());
        assertEquals(1000, user().get("money").getAsDouble(), 0);
        assertEquals("¥1000.0", Ui.text(account.get(), R.id.tv_balance));

        // 支付宝已付款，平台据其通知入账（由测试经替身设定）
        PayTask.setPaidForTests(true);
        // The server balance is raised by hand to 1200, because no payment notice reaches the
        // server in this flow; the account page only shows it if the paid result makes it query
        // again.
        user().addProperty("money", 1200);
        a.findViewById(R.id.btn_pay).performClick();
        Ui.waitText(a, R.id.tv_result, "充值成功");
        // The account screen is still alive behind the recharge screen, so its new text proves it
        // reloaded after the paid result.
        Ui.waitText(account.get(), R.id.tv_balance, "¥1200.0");
        c.destroy();
    }

    /** 提现：未绑卡时提示去绑卡 */
    @Test
    public void withdraw_noCard_asksToBind() throws Exception {
        // With no flags set, the click shows an AlertDialog instead of opening the cash-draw
        // screen.
        account.get().findViewById(R.id.btn_t).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未绑定银行卡,是否立即绑定",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any posted work from the positive button, so the
        // BindBankCardActivity start is recorded before Ui.next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.next(account.get(), BindBankCardActivity.class).destroy();
    }

    /** 提现：金额检查，支付密码错误可重输，成功后余额减少并有一条提现账单；全部提现带角分的余额 */
    @Test
    public void withdraw_checks_wrongPayPass_thenBalanceDropsAndBillLine() throws Exception {
        // A bound card for this user is added straight to the server's bankCards list; the last
        // four digits of its number, 6789, are what tv_name shows as 尾号6789.
        server.list("bankCards").add(new Gson().fromJson("{mobile: '13800138000', bankCardNo: '6222020200112346789', "
                + "openBankCd: '180001', openBankName: '中国工商银行', openBrunchBank: '广州天河支行', bankMobile: "
                + "'13800138000', userName: '王小明', idCardNo: '440106199001011235', bankImg: '', idCardImg: '', "
                + "status: '240002'}", JsonObject.class));
        flags(1, 1);
        account.get().findViewById(R.id.btn_t).performClick();
        ActivityController<CashDrawActivity> c = Ui.next(account.get(), CashDrawActivity.class);
        CashDrawActivity a = c.get();
        Ui.waitText(a, R.id.tv_amount, "1000.0元");
        assertEquals("中国工商银行(尾号6789)", Ui.text(a, R.id.tv_name));

        // 页面打开后余额已在别处花掉：平台拒绝
        user().addProperty("money", 100);
        Ui.type(a, R.id.et_amount, "300");
        a.findViewById(R.id.btn_next).performClick();
        payPass("123456");
        Ui.waitToast("提现金额不能大于账户余额");
        assertEquals(100, user().get("money").getAsDouble(), 0);
        user().addProperty("money", 1000);

        // Local checks, in order: empty, zero, a lone dot that does not parse as an amount, and
        // 1000.5, which is over the shown 1000.0; each one ends in a toast.
        Ui.type(a, R.id.et_amount, "");
        a.findViewById(R.id.btn_next).performClick();
        Ui.waitToast("请输入提现金额");
        Ui.type(a, R.id.et_amount, "0");
        a.findViewById(R.id.btn_next).performClick();
        Ui.waitToast("提现金额必须大于0");
        Ui.type(a, R.id.et_amount, ".");
        a.findViewById(R.id.btn_next).performClick();
        Ui.waitToast("请输入正确的提现金额");
        Ui.type(a, R.id.et_amount, "1000.5");
        a.findViewById(R.id.btn_next).performClick();
        Ui.waitToast("提现金额不能大于账户余额");

        Ui.type(a, R.id.et_amount, "300");
        a.findViewById(R.id.btn_next).performClick();
        // A wrong password brings up a PayPassErrorDialog and leaves the money at 1000; tapping
        // 重新输入 must bring back a PayPassDialog, because payPass asserts that one is the latest
        // dialog.
        payPass("111111");
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PayPassErrorDialog;
            }
        });
        assertEquals(1000, user().get("money").getAsDouble(), 0);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入");
        payPass("123456");
        // 1000 - 300 = 700 on the server, and the cash-draw screen finishes itself after success.
        Ui.waitToast("提现成功，请等待平台打款");
        assertTrue(a.isFinishing());
        assertEquals(700, user().get("money").getAsDouble(), 0);

        // 提现记录（标题栏右侧）里有这一笔
        a.findViewById(R.id.lib_title_right).performClick();
        // The bill list is opened from the finishing cash-draw activity; its single row shows the
        // card name in its title and -300.00 as its price, with two decimals.
        ActivityController<BillPagerActivity> bill = Ui.next(a, BillPagerActivity.class);
        Ui.waitColumn((RecyclerView) bill.get().findViewById(R.id.recycler_view),
                R.id.tv_item_title, Arrays.asList("提现到中国工商银行(尾号6789)"));
        assertEquals("-300.00", Ui.column((RecyclerView) bill.get()
                .findViewById(R.id.recycler_view), R.id.tv_item_price).get(0));
        bill.destroy();
        c.destroy();

        // 全部提现：余额带角分
        user().addProperty("money", 700.7);
        // Cleared so that getLatestDialog in payPass cannot return a dialog left over from the
        // first withdrawal.
        ShadowDialog.reset();
        account.get().findViewById(R.id.btn_t).performClick();
        c = Ui.next(account.get(), CashDrawActivity.class);
        Ui.waitText(c.get(), R.id.tv_amount, "700.7元");
        c.get().findViewById(R.id.tv_getAll).performClick();
        // Runs any posted work from the tv_getAll click before btn_next reads the amount.
        shadowOf(Looper.getMainLooper()).idle();
        c.get().findViewById(R.id.btn_next).performClick();
        payPass("123456");
        Ui.waitToast("提现成功，请等待平台打款");
        assertEquals(0, user().get("money").getAsDouble(), 0);
        c.destroy();
    }

    /** 输入支付密码框的 6 位数字 */
    private static void payPass(String digits) {
        // Uses the most recent dialog, so it must be called after the click that opens the pay
        // dialog; the screens react with no further click, so appending the digits to the
        // GridPasswordView's first child is what submits them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPassDialog);
        GridPasswordView view = (GridPasswordView) dialog.findViewById(R.id.pswView);
        ((EditText) view.getChildAt(0)).append(digits);
    }
}
