// Stand-in for the MPAndroidChart library: the x axis, labelled with the data's x values.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    public enum XAxisPosition {TOP, BOTTOM}

    /** Index span of the data (set by the chart). */
    public float mAxisRange;
    /** Only every n-th label is drawn (set by the chart). */
    public int mAxisLabelModulus = 1;
    private List<String> mValues = new ArrayList<>();
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setValues(List<String> values) {
        mValues = values;
    }

    public List<String> getValues() {
        return mValues;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public float getLabelRotationAngle() {
        return 0f;
    }
}
