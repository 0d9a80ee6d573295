/*
 * Fills an MPAndroidChart LineChart with a single data set. The set's label comes from the static
 * lineName, which every caller shares and which stays null until setLineName runs. Call
 * setLineName before initSingleLineChart to get a named line.
 */
package com.norveren.tongji.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norveren.tongji.R;

import java.util.ArrayList;

/**
 * 折线图管理
 */
public class LineChartManager {

    private static String lineName = null;

    /**
     * 设置线的名称
     */
    public static void setLineName(String name) {
        lineName = name;
    }

    /**
     * 初始化单条折线图
     *
     * @param xValues  X轴的值
     * @param yValues  Y轴的值
     * @param isPrice  价格走势(红线)，否则成交走势(主题色线)
     * @param maxValue Y轴最大值
     */
    public static void initSingleLineChart(Context context, LineChart lineChart, ArrayList<String> xValues,
                                           ArrayList<Entry> yValues, boolean isPrice, float maxValue) {
        LineDataSet dataSet = new LineDataSet(yValues, lineName);
        dataSet.setColor(ContextCompat.getColor(context, isPrice ? R.color.txt_color_red : R.color.theme_color));

        YAxis leftAxis = lineChart.getAxisLeft();
        // Only the left axis maximum is set; the minimum and the right axis keep the chart's own
        // settings.
        leftAxis.setAxisMaxValue(maxValue);

        // This LineData constructor pairs the x labels with the entries by index, and invalidate
        // redraws the chart with the new data.
        lineChart.setData(new LineData(xValues, dataSet));
        lineChart.invalidate();
    }
}
