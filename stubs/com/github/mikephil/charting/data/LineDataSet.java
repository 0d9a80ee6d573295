// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the entries of one line, its label and colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private List<Entry> mYVals;
    private String mLabel;
    private int mColor;

    public LineDataSet(List<Entry> yVals, String label) {
        this.mYVals = yVals;
        this.mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
