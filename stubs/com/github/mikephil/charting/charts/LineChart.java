// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the line chart view. Drawing is the library's
// renderer; this view holds what it is given (description, left axis, data).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

    private String mDescription;
    private YAxis mAxisLeft = new YAxis();
    private LineData mData;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String desc) {
        this.mDescription = desc;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setData(LineData data) {
        this.mData = data;
    }

    public LineData getData() {
        return mData;
    }
}
