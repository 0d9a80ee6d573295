package com.norveren.tongji.module.stores.buytea;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.entity.TeaAnalysisEntity;
import com.norveren.tongji.http.HttpMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BuyTeaJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /** 分析的横屏走势图：最近 5/10/20 个点，价格或成交量 */
    @Test
    public void landscapeChart() throws Exception {
        final TeaAnalysisEntity[] analysis = new TeaAnalysisEntity[1];
        HttpMethods.getInstance().queryTeaAnalysis(new Subscriber<TeaAnalysisEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(TeaAnalysisEntity entity) {
                analysis[0] = entity;
            }
        }, "1");
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return analysis[0] != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.application, HorScreenAnsyActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(analysis[0]));
        ActivityController<HorScreenAnsyActivity> controller = Robolectric.buildActivity(HorScreenAnsyActivity.class, intent).setup();
        HorScreenAnsyActivity activity = controller.get();
        LineChart chart = (LineChart) activity.findViewById(R.id.chart_linechart);

        LineData data = chart.getData();
        assertEquals(Arrays.asList("03-04", "03-06", "03-08", "03-11", "03-13       "), data.getXVals());
        assertEquals(236f, data.getDataSetByIndex(0).getYVals().get(4).getVal(), 0.01);

        activity.findViewById(R.id.rb_ten).performClick();
        assertEquals(6, chart.getData().getXVals().size());
        ((TextView) activity.findViewById(R.id.tv_chengjiao)).performClick();
        assertEquals(9f, chart.getData().getDataSetByIndex(0).getYVals().get(5).getVal(), 0.01);
        controller.destroy();
    }
}
