// Stand-in for the MPAndroidChart library: one value at an x index, with optional attached data.
package com.github.mikephil.charting.data;

public class Entry {

    private final float mVal;
    private final int mXIndex;
    private final Object mData;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    /** Lowest and highest value this entry spans on its axis. */
    float low() {
        return mVal;
    }

    float high() {
        return mVal;
    }
}
