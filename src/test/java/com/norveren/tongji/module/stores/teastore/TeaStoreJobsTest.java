/*
 * Robolectric tests of the tea store screens against StandIn's server: finding stores by province
 * and city, a store's details with photos and reviews, reviewing a store reached by its QR code,
 * and binding the user to a store. Most screens are built directly with Robolectric activity
 * controllers. next reads the intent a screen started, checks its class and sets that activity up,
 * and each test destroys the controllers it made. The wait helpers poll through StandIn.waitFor
 * and, if it gives up, repeat the check as an assertEquals so the failure shows the expected and
 * actual values.
 */
package com.norveren.tongji.module.stores.teastore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.google.gson.JsonObject;
import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.others.ImageShowActivity;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.module.stores.teastore.det.TeaStoreDetActivity;
import com.norveren.tongji.module.stores.teastore.evaluate.EvaluatePagerActivity;
import com.norveren.tongji.module.stores.teastore.pager.TeaStorePagerActivity;
import com.norveren.tongji.module.user.scan_result.ScanStoreResultActivity;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tea stores: find, view, review, join (a tall screen shows whole lists) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeaStoreJobsTest {
    /**
     * viewAStoreItsPhotosAndReviews adds reviews here directly before the screens load.
     */
    private ApiServer server;
    /**
     * A bare Activity used as the context that starts screens through newInstance, so next can
     * read the intent it started; it is also the context for reading preferences.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.login("13800138000", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Waits until the TextView with this id shows exactly text. If waitFor fails with an
     * AssertionError, the assertEquals repeats the check so the report shows the actual text.
     */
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

    /**
     * Only the newest toast's text is compared, so an older toast with other text doesn't count.
     */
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

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen can be taken
     * only once. The activity is built with that intent and taken through setup, and the
     * controller is returned so the caller can destroy it.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** the texts of view id in the list's rows as shown */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the rows attached as child views are read, so rows that are not laid out are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // A view that is not a TextView, such as a layout used as a button, gives "shown" when
            // VISIBLE and "hidden" when INVISIBLE or GONE. Rows without the id add nothing, so the
            // result can be shorter than the list of rows.
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view != null) {
                texts.add(view.getVisibility() == View.VISIBLE ? "shown" : "hidden");
            }
        }
        return texts;
    }

    /**
     * Waits until the whole column equals texts, order included, and falls back to assertEquals on
     * timeout.
     */
    private static void waitColumn(final RecyclerView list, final int id, final List<String> texts) throws Exception {
        try {
            StandIn.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return column(list, id).equals(texts);
                }
            });
        } catch (AssertionError e) {
            assertEquals(texts, column(list, id));
        }
    }

    /** picks row position of the pop-up list the screen has just shown */
    private static void choose(int position) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idling the pop-up context's main looper lets the list lay out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet.
        shadowOf(pop.getContentView().getContext().getMainLooper()).idle();
        RecyclerView list = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** a store's QR code scanned: MainActivity opens the store card with its business id */
    private ActivityController<ScanStoreResultActivity> scan(String qrCode) throws Exception {
        // StringUtils.getBusinessId pulls the business id out of the scanned text, which can be
        // the app's own scheme or a web link. The store screen is started from host and then set
        // up by next.
        ScanStoreResultActivity.newInstance(host, StringUtils.getBusinessId(qrCode));
        return next(host, ScanStoreResultActivity.class);
    }

    @Test
    public void findStoresByProvinceAndCity() throws Exception {
        // 没有定位（高德定位以错误码回调）：全国的门店
        ActivityController<TeaStorePagerActivity> pager = Robolectric.buildActivity(TeaStorePagerActivity.class).setup();
        Activity a = pager.get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // All four listed stores appear in this order; the address and types are checked on the
        // first row.
        waitColumn(list, R.id.tv_name, Arrays.asList("茗香茶舍", "鹭岛茶空间", "西湖龙井茶庄", "勐海普洱茶仓"));
        assertEquals("福州市鼓楼区五四路128号", column(list, R.id.tv_address).get(0));
        assertEquals("大红袍、正山小种", column(list, R.id.tv_type).get(0));

        a.findViewById(R.id.rl_province).performClick();
        // Province row 4 sets 福建 with the city 福州市, which leaves one store.
        choose(4);
        assertEquals("福建 福州市", ((TextView) a.findViewById(R.id.tv_province)).getText() + " "
                + ((TextView) a.findViewById(R.id.tv_city)).getText());
        waitColumn(list, R.id.tv_name, Collections.singletonList("茗香茶舍"));
        a.findViewById(R.id.rl_city).performClick();
        // City row 1 gives the city where 鹭岛茶空间 is the only store shown.
        choose(1);
        waitColumn(list, R.id.tv_name, Collections.singletonList("鹭岛茶空间"));
        // 泉州只有一家待审核的店
        a.findViewById(R.id.rl_city).performClick();
        choose(2);
        // City row 2 shows no rows, and the empty view appears.
        waitColumn(list, R.id.tv_name, Collections.<String>emptyList());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        // This controller was built here rather than through Screens, so the test destroys it
        // itself.
        pager.destroy();
    }

    @Test
    public void viewAStoreItsPhotosAndReviews() throws Exception {
        // Adds ten reviews for store 1 on top of the server's own. Each has its own user name and
        // a later createDate as i grows, so 茶客10 is the newest.
        for (int i = 1; i <= 10; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("storeId", 1);
            review.addProperty("userName", "茶客" + i);
            review.addProperty("icon", "");
            review.addProperty("point", 5);
            review.addProperty("comment", "第" + i + "次来，依旧好喝");
            review.addProperty("createDate", "2025-07-" + (10 + i));
            server.list("storeEvaluates").add(review);
        }
        ActivityController<TeaStorePagerActivity> pager = Robolectric.buildActivity(TeaStorePagerActivity.class).setup();
        RecyclerView list = (RecyclerView) pager.get().findViewById(R.id.recycler_view);
        waitColumn(list, R.id.tv_name, Arrays.asList("茗香茶舍", "鹭岛茶空间", "西湖龙井茶庄", "勐海普洱茶仓"));
        // Row 0 is 茗香茶舍, whose detail screen opens next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<TeaStoreDetActivity> det = next(pager.get(), TeaStoreDetActivity.class);
        Activity a = det.get();
        waitText(a, R.id.tv_name, "茗香茶舍");
        assertEquals("福州市鼓楼区五四路128号", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("营业时间 : 09:00-21:00", ((TextView) a.findViewById(R.id.tv_buss_time)).getText().toString());
        assertEquals("提供品茶雅座、茶艺表演与茶叶寄存服务", ((TextView) a.findViewById(R.id.tv_desc)).getText().toString());
        // the map's pin is drawn from its icon
        assertTrue(((MapView) a.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getIcons().get(0).getBitmap() != null);
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.recycler_view);
        // This store has three photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        RecyclerView reviews = (RecyclerView) a.findViewById(R.id.recycler_evaluate_view);
        // The detail shows three reviews, newest first.
        waitColumn(reviews, R.id.tv_name, Arrays.asList("茶客10", "茶客9", "茶客8"));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second photo starts ImageShowActivity. Reading that intent with
        // getNextStartedActivity consumes it, so the following call to next finds the review
        // screen's intent.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ImageShowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 全部评价：每页 10 条，滑到底部时加载下一页
        a.findViewById(R.id.tv_more_evaluate).performClick();
        ActivityController<EvaluatePagerActivity> all = next(a, EvaluatePagerActivity.class);
        // 一屏放得下，底部一露出就加载下一页
        RecyclerView pages = (RecyclerView) all.get().findViewById(R.id.recycler_view);
        // Worked numbers: the ten added reviews fill page one and the store's three older reviews
        // come on page two, 13 names in all, which shows that a second page was loaded.
        waitColumn(pages, R.id.tv_name, Arrays.asList("茶客10", "茶客9", "茶客8", "茶客7", "茶客6", "茶客5", "茶客4",
                "茶客3", "茶客2", "茶客1", "黄观音", "陈大红", "林小茶"));
        all.destroy();
        det.destroy();
        pager.destroy();
    }

    @Test
    public void reviewAScannedStore() throws Exception {
        // 店主"我的"页的二维码：店主的 id_code
        ActivityController<ScanStoreResultActivity> card = scan("tongji://store?businessId=TJ10003");
        Activity a = card.get();
        waitText(a, R.id.tv_name, "茗香茶舍");
        // The card shows hours and business types in their own views, without the "营业时间 : " prefix
        // that the detail screen uses.
        assertEquals("09:00-21:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("大红袍、正山小种", ((TextView) a.findViewById(R.id.tv_bussiness)).getText().toString());

        a.findViewById(R.id.btn_evaluate).performClick();
        // The empty-text check happens at once, so the toast is read without waiting.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_evaluate)).setText("好");
        a.findViewById(R.id.btn_evaluate).performClick();
        // Text alone is still refused until a rating is set.
        waitToast("请为门店评分");
        ((RatingBar) a.findViewById(R.id.ratingbar_evaluate)).setRating(4);
        // setRating(4) updates the score label to "4.0分".
        assertEquals("4.0分", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        a.findViewById(R.id.btn_evaluate).performClick();
        waitToast("提交成功，谢谢您的评价");
        // A successful submit closes the card.
        assertTrue(a.isFinishing());
        card.destroy();

        // 评价出现在门店详情的评价里
        TeaStoreDetActivity.newInstance(host, 1);
        ActivityController<TeaStoreDetActivity> det = next(host, TeaStoreDetActivity.class);
        RecyclerView reviews = (RecyclerView) det.get().findViewById(R.id.recycler_evaluate_view);
        waitColumn(reviews, R.id.tv_evaluate, Arrays.asList("好", "老板热情，还送了试饮", "茶艺师很专业，就是周末人多"));
        assertEquals("茶友小王", column(reviews, R.id.tv_name).get(0));
        assertEquals(4, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.rt_star)).getRating(), 0);
        det.destroy();

        // 不存在的门店码
        card = scan("tongji://store?businessId=9999");
        waitToast("未找到该门店");
        card.destroy();
    }

    @Test
    public void joinAStoreFromTheListOrByItsCode() throws Exception {
        ActivityController<TeaStorePagerActivity> pager = Robolectric.buildActivity(TeaStorePagerActivity.class).setup();
        RecyclerView list = (RecyclerView) pager.get().findViewById(R.id.recycler_view);
        // Before binding, every row shows the bind button.
        waitColumn(list, R.id.ll_bindstore, Arrays.asList("shown", "shown", "shown", "shown"));
        // Tapping bind on row 0 opens the store card for that store.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bindstore).performClick();
        ActivityController<ScanStoreResultActivity> card = next(pager.get(), ScanStoreResultActivity.class);
        waitText(card.get(), R.id.tv_name, "茗香茶舍");
        card.get().findViewById(R.id.btn_bind).performClick();
        waitToast("绑定成功");
        assertTrue(card.get().isFinishing());
        // Binding records has_bind_store in preferences.
        assertTrue(PreferencesUtils.getBoolean(host, "has_bind_store"));
        card.destroy();
        // 列表重新载入，不再显示"绑定"
        waitColumn(list, R.id.ll_bindstore, Arrays.asList("hidden", "hidden", "hidden", "hidden"));
        pager.destroy();

        // "我的"页的"我的门店"：绑定的门店
        final Activity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        // Idling lets the switch to the mine tab finish before its bind-store entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_bind_store).performClick();
        // Waits with peek, so Screens.next can still take the started screen.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Activity mine = Screens.next(main);
        Screens.waitTexts(mine, "茗香茶舍", "营业时间 : 09:00-21:00");
        // 查看更多评价：该门店的全部评价
        mine.findViewById(R.id.tv_more_evaluate).performClick();
        Screens.waitTexts(Screens.next(mine), "黄观音", "陈大红", "林小茶");
        Screens.destroyAll();

        // 再绑一家：已绑定过
        card = scan("http://app.teashop.example/store?businessId=2002");
        waitText(card.get(), R.id.tv_name, "鹭岛茶空间");
        card.get().findViewById(R.id.btn_bind).performClick();
        waitToast("您已绑定过门店");
        card.destroy();
    }
}
