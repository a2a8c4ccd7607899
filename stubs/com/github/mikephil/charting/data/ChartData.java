// Stand-in for the MPAndroidChart library: the x labels and data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> mXVals;
    private final List<T> mDataSets = new ArrayList<>();

    /**
     * No check that each set has at most as many entries as x values; the library throws
     * IllegalArgumentException then.
     */
    public ChartData(List<String> xVals, T dataSet) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    public ChartData(String[] xVals, T dataSet) {
        this(new ArrayList<>(Arrays.asList(xVals)), dataSet);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void addEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            set.addEntry(e);
        }
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** {min, max} over the sets on one axis for x indices in [from, to], or null without data. */
    public float[] getYRange(YAxis.AxisDependency axis, int from, int to) {
        float[] mm = null;
        for (T set : mDataSets) {
            if (set.getAxisDependency() != axis) {
                continue;
            }
            float[] s = set.calcMinMax(from, to);
            if (s == null) {
                continue;
            }
            mm = mm == null ? s : new float[]{Math.min(mm[0], s[0]), Math.max(mm[1], s[1])};
        }
        return mm;
    }
}
