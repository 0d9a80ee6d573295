package com.norveren.tongji.module.stores;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.stores.revoke.pager.RevokePagerActivity;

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

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3 of issue 9: a holding's warehouses and taking delivery; selling; revoking a sale */
@RunWith(RobolectricTestRunner.class)
public class HoldingJobsTest {
    private ApiServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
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

    private static Intent intent(Class<?> cls, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(final View root, final int id, final String expected) throws Exception {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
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
        ShadowToast.reset();
    }

    /** types a quantity into an AmountView ("-" [count] "+") */
    private static void amount(View root, int id, String count) {
        ((EditText) ((ViewGroup) root.findViewById(id)).getChildAt(1)).setText(count);
    }

    private JsonObject holding(int id) {
        return ApiServer.find(server.db.getAsJsonArray("holdings"), "id", String.valueOf(id));
    }

    private void defaultAddress() {
        JsonArray addresses = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("mobile", "13800138000");
        a.addProperty("addressId", 5);
        a.addProperty("linkMan", "王小明");
        a.addProperty("linkTel", "13800138000");
        a.addProperty("provinceId", "440000");
        a.addProperty("cityId", "440100");
        a.addProperty("districtId", "440106");
        a.addProperty("address", "广东省广州市天河区天河路385号");
        a.addProperty("defaultFlg", 1);
        addresses.add(a);
        server.db.add("addresses", addresses);
    }

    private static int count(JsonArray array, String field, String value) {
        int n = 0;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsJsonObject().get(field).getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject listing(int id, String size, double price, String mobile, String orderNo) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("teaId", 1);
        l.addProperty("wareHouseId", 1);
        l.addProperty("price", price);
        l.addProperty("stock", 2);
        l.addProperty("size", size);
        l.addProperty("sizeNum", 42);
        l.addProperty("mobile", mobile);
        l.addProperty("orderNo", orderNo);
        l.addProperty("issue", false);
        return l;
    }

    @Test
    public void revoke_orderLeaves_stockComesBack() throws Exception {
        holding(1).addProperty("stock", 48);
        holding(1).addProperty("saleQuality", 2);
        JsonArray listings = new JsonArray();
        JsonObject mine = listing(1, "150001", 380, "13800138000", "S202504160001");
        listings.add(mine);
        server.db.add("listings", listings);

        RevokePagerActivity revoke = open(RevokePagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RevokePagerActivity.class));
        final RecyclerView list = (RecyclerView) revoke.findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("大益7542普洱生茶", text(row, R.id.tv_name));
        assertEquals("¥380.00", text(row, R.id.tv_amount));
        assertEquals("2片", text(row, R.id.tv_quality));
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
        assertEquals(50, holding(1).get("stock").getAsInt());
        assertEquals(0, holding(1).get("saleQuality").getAsInt());
        assertNull(ApiServer.find(server.db.getAsJsonArray("listings"), "orderNo", "S202504160001"));

        // an order that has gone meanwhile
        server.db.getAsJsonArray("listings").add(mine);
        revoke = open(RevokePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), RevokePagerActivity.class));
        final RecyclerView list2 = (RecyclerView) revoke.findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list2.getChildCount() == 2;
            }
        });
        server.db.add("listings", new JsonArray());
        list2.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        confirmRevoke();
        waitToast("订单不存在或已成交");
    }

    /** RevokeTeaDialog: the confirm button */
    private void confirmRevoke() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check).performClick();
    }
}
