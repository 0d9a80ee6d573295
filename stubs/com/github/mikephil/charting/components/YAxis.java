// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the y axis range.
package com.github.mikephil.charting.components;

public class YAxis {
    private float mAxisMaximum;

    public void setAxisMaxValue(float max) {
        this.mAxisMaximum = max;
    }

    public float getAxisMaxValue() {
        return mAxisMaximum;
    }
}
