package com.norveren.tongji.module.user.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.account.recharge.RechargeActivity;
import com.norveren.tongji.utils.EventObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private ApiServer server;
    private int event = -1;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTests(false);
    }

    public void onEventMainThread(EventObject object) {
        event = object.what;
    }

    private double balance() {
        return server.user("13800138000").get("money").getAsDouble();
    }

    /** 充值：订单生成，支付宝回答未支付，页面如实显示，余额不变 */
    @Test
    public void recharge_orderMade_unpaid_balanceStays() throws Exception {
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup();
        final RechargeActivity a = c.get();
        EditText amount = (EditText) a.findViewById(R.id.et_amount);
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());

        amount.setText("200");
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.tv_result)).length() > 0;
            }
        });
        assertEquals("支付未完成，充值未到账", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        JsonObject order = server.list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals(200, order.get("money").getAsDouble(), 0);
        assertEquals("未支付", order.get("status").getAsString());
        assertEquals(1000, balance(), 0);
        c.destroy();
    }

    /** 支付宝回答已支付：页面显示充值成功并发出事件 8 */
    @Test
    public void recharge_paid_postsBalanceEvent() throws Exception {
        PayTask.setPaidForTests(true);
        EventBus.getDefault().register(this);
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup();
        final RechargeActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_amount)).setText("50");
        a.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return event == 8;
            }
        });
        assertEquals("充值成功", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());
        EventBus.getDefault().unregister(this);
        c.destroy();
    }
}
