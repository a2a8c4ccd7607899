// Stand-in for the MPAndroidChart library: data of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(String[] xVals, LineDataSet dataSet) {
        super(xVals, dataSet);
    }
}
