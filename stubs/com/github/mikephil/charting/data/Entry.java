// Stand-in for the MPAndroidChart library: one value at an x index (data that callers attach is not kept).
package com.github.mikephil.charting.data;

public class Entry {

    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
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
