// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting): the x-axis labels and the line(s) of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private List<String> mXVals;
    private List<LineDataSet> mDataSets = new ArrayList<>();

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.mXVals = xVals;
        this.mDataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
