package com.ixlelin.abc.widget.chart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis labelled only at chosen indices, e.g. the hours of a minute chart.
 */
public class MyXAxis extends XAxis {

    private SparseArray<String> labels = new SparseArray<>();

    public SparseArray<String> getXLabels() {
        return labels;
    }

    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }
}
