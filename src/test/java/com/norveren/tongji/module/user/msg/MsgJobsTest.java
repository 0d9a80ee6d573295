/*
 * Checks the message list and detail screens against the ApiServer from StandIn.start(), with a
 * user logged in before each test. The first test waits for the list rows, opens the first row,
 * and builds the detail screen from the Intent that click started. It then checks the detail
 * fields and confirms that the server's stored message is now marked read. The second test builds
 * the detail screen directly with an msg_id the server does not hold and waits for the refusal
 * toast. Each test destroys the controllers it built.
 */
package com.norveren.tongji.module.user.msg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.msg.det.MsgDetActivity;
import com.norveren.tongji.module.user.msg.pager.MsgPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /**
     * Reads a TextView under any parent view; the test uses it for list rows and for the detail
     * window's decor view alike.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void messageList_thenDetail_marksRead() throws Exception {
        ActivityController<MsgPagerActivity> pager = Robolectric.buildActivity(MsgPagerActivity.class).setup();
        final RecyclerView list = (RecyclerView) pager.get().findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than two children means both messages and the footer row are bound; with
                // fewer, the children at indexes 0 to 2 could still be missing.
                return list.getChildCount() > 2;
            }
        });
        // 新的在前；最后一行是"没有更多数据"
        assertEquals("成交通知", text(list.getChildAt(0), R.id.tv_item_title));
        assertEquals("您出售的大益7542普洱生茶已成交", text(list.getChildAt(0), R.id.tv_item_content));
        assertEquals("系统通知", text(list.getChildAt(1), R.id.tv_item_title));
        // The footer child is itself a TextView rather than a row layout, so it is read directly
        // instead of by id.
        assertEquals("没有更多数据", ((TextView) list.getChildAt(2)).getText().toString());

        // The click only records the detail start; the detail screen has to be built from that
        // Intent.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(pager.get()).getNextStartedActivity();
        ActivityController<MsgDetActivity> det = Robolectric.buildActivity(MsgDetActivity.class, intent).setup();
        final MsgDetActivity detail = det.get();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once tv_title has text, the detail reply has arrived, so the other fields can be
                // read right away.
                return text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0;
            }
        });
        assertEquals("¥236.00/片", text(detail.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("2片", text(detail.getWindow().getDecorView(), R.id.tv_nums));
        // 472.00 = 236.00 × 2; tv_pay_amount is checked on its own because it differs from that
        // total.
        assertEquals("¥472.00", text(detail.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("¥462.56", text(detail.getWindow().getDecorView(), R.id.tv_pay_amount));
        // The test expects the first row to be message id 2 on the server, and opening its detail
        // must set its read field to true.
        JsonObject message = ApiServer.find(server.db.getAsJsonArray("messages"), "id", "2");
        assertTrue(message.get("read").getAsBoolean());
        det.destroy();
        pager.destroy();
    }

    @Test
    public void unknownMessage_refused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetActivity.class);
        // 99 names no message on the server, so the detail screen can only show the 消息不存在 toast.
        intent.putExtra("msg_id", "99");
        ActivityController<MsgDetActivity> det = Robolectric.buildActivity(MsgDetActivity.class, intent).setup();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "消息不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        det.destroy();
    }
}
