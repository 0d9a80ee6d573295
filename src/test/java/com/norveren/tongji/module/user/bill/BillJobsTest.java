package com.norveren.tongji.module.user.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordActivity;
import com.norveren.tongji.module.user.record.taketea.TakeTeaRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /** 列表里各行 id 所指文字，等到列表有 n 行 */
    static List<String> rows(final Activity a, final int n, int id) throws Exception {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= n + 1;   // 另有一行是列表底部
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** 买茶记录与提货记录：只列本类型，新的在前 */
    @Test
    public void buyAndTakeRecords() throws Exception {
        ActivityController<BuyTeaRecordActivity> buy = Robolectric.buildActivity(BuyTeaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyTeaRecordActivity.class).putExtra("type", 0)).setup();
        List<String> names = rows(buy.get(), 2, R.id.tv_item_name);
        assertEquals("[2019年下关沱茶, 2018年大益7542]", names.toString());
        assertEquals("[1件, 2片]", rows(buy.get(), 2, R.id.tv_quality).toString());
        buy.destroy();

        ActivityController<TakeTeaRecordActivity> take = Robolectric.buildActivity(TakeTeaRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakeTeaRecordActivity.class)).setup();
        assertEquals("[2019年下关沱茶]", rows(take.get(), 1, R.id.tv_item_name).toString());
        take.destroy();
    }
}
