// Stand-in for the MPAndroidChart library: a y axis with its range, label entries and formatter.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    public enum AxisDependency {LEFT, RIGHT}

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    /** Label values and their count (filled by the axis renderer). */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mShowOnlyMinMax;
    private boolean mStartAtZero = true;
    private boolean mDrawZeroLine;
    private float mCustomAxisMin = Float.NaN, mCustomAxisMax = Float.NaN;
    private YAxisValueFormatter mValueFormatter;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setLabelCount(int count, boolean force) {
        // The library also caps the count at 25, while this stub only raises it to at least 2.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        mShowOnlyMinMax = enabled;
    }

    public boolean isShowOnlyMinMaxEnabled() {
        return mShowOnlyMinMax;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        // Always true here, while the library lets the top label be turned off.
        return true;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(mEntries[index], this);
        }
        float step = mEntryCount > 1 ? Math.abs(mEntries[mEntryCount - 1] - mEntries[0]) / (mEntryCount - 1) : 1f;
        int digits = step <= 0 || step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder p = new StringBuilder("###,###,##0");
        if (digits > 0) {
            p.append('.');
        }
        for (int i = 0; i < digits; i++) {
            p.append('0');
        }
        return new DecimalFormat(p.toString()).format(mEntries[index]);
    }

    /** Sets the axis range from the data range, honouring fixed bounds and the start at zero. */
    public void calculate(float dataMin, float dataMax) {
        boolean customMin = !Float.isNaN(mCustomAxisMin), customMax = !Float.isNaN(mCustomAxisMax);
        float min = customMin ? mCustomAxisMin : mStartAtZero ? Math.min(0f, dataMin) : dataMin;
        float max = customMax ? mCustomAxisMax : mStartAtZero ? Math.max(0f, dataMax) : dataMax;
        float range = Math.abs(max - min);
        if (!customMax) {
            max += range * 0.1f;
        }
        if (!customMin && min != 0f) {
            min -= range * 0.1f;
        }
        if (max == min) {
            max += 1f;
            if (!customMin) {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }

    /** Space the labels need beside the content when drawn outside it. */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(getTextSize());
        float w = 0;
        for (int i = 0; i < mEntryCount; i++) {
            w = Math.max(w, Utils.calcTextWidth(p, getFormattedLabel(i)));
        }
        return w + getXOffset() * 2f;
    }

    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled() && mPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }
}
