package com.norveren.tongji.module.stores.teastore;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.module.user.scan_result.ScanStoreResultActivity;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import rx.Subscriber;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tea stores: find, view, review, join */
@RunWith(RobolectricTestRunner.class)
public class TeaStoreJobsTest {
    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void waitText(final Activity a, final int id, final String text) throws Exception {
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(((TextView) a.findViewById(id)).getText().toString());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ((TextView) a.findViewById(id)).getText().toString());
        }
    }

    private static void waitToast(final String text) throws Exception {
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** a store's QR code scanned: MainActivity opens the store card with its business id */
    private ActivityController<ScanStoreResultActivity> scan(String qrCode) throws Exception {
        ScanStoreResultActivity.newInstance(host, StringUtils.getBusinessId(qrCode));
        return next(host, ScanStoreResultActivity.class);
    }

    @Test
    public void reviewAScannedStore() throws Exception {
        ActivityController<ScanStoreResultActivity> card = scan("tongji://store?businessId=2001");
        Activity a = card.get();
        waitText(a, R.id.tv_name, "茗香茶舍");
        assertEquals("09:00-21:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("大红袍、正山小种", ((TextView) a.findViewById(R.id.tv_bussiness)).getText().toString());

        a.findViewById(R.id.btn_evaluate).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_evaluate)).setText("好");
        a.findViewById(R.id.btn_evaluate).performClick();
        waitToast("请为门店评分");
        ((RatingBar) a.findViewById(R.id.ratingbar_evaluate)).setRating(4);
        assertEquals("4.0分", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        a.findViewById(R.id.btn_evaluate).performClick();
        waitToast("提交成功，谢谢您的评价");
        assertTrue(a.isFinishing());
        JsonArray reviews = server.list("storeEvaluates");
        JsonObject review = reviews.get(reviews.size() - 1).getAsJsonObject();
        assertEquals("1 4 好 茶友小王", review.get("storeId").getAsString() + " " + review.get("point").getAsInt()
                + " " + review.get("comment").getAsString() + " " + review.get("userName").getAsString());
        card.destroy();

        // 不存在的门店码
        card = scan("tongji://store?businessId=9999");
        waitToast("未找到该门店");
        card.destroy();
    }

    @Test
    public void joinAScannedStore() throws Exception {
        ActivityController<ScanStoreResultActivity> card = scan("tongji://store?businessId=2001");
        waitText(card.get(), R.id.tv_name, "茗香茶舍");
        card.get().findViewById(R.id.btn_bind).performClick();
        waitToast("绑定成功");
        assertTrue(PreferencesUtils.getBoolean(host, "has_bind_store"));
        card.destroy();

        // 我的门店（MineFrag 的 rest/queryMemberStoreDetail）
        final TeaStoreDetEntity[] mine = new TeaStoreDetEntity[1];
        HttpMethods.getInstance().queryBindTeaStoreDetail(new Subscriber<TeaStoreDetEntity>() {
            public void onCompleted() { }
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onNext(TeaStoreDetEntity entity) { mine[0] = entity; }
        });
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine[0] != null;
            }
        });
        assertEquals("茗香茶舍", mine[0].getStore().getName());

        // 再绑一家：已绑定过
        card = scan("http://app.teashop.example/store?businessId=2002");
        waitText(card.get(), R.id.tv_name, "鹭岛茶空间");
        card.get().findViewById(R.id.btn_bind).performClick();
        waitToast("您已绑定过门店");
        card.destroy();
    }
}
