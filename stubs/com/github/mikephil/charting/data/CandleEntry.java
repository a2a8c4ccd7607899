// Stand-in for the MPAndroidChart library: one candle (high, low, open, close); its value is the
// high.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float mHigh, mLow, mOpen, mClose;

    public CandleEntry(int xIndex, float high, float low, float open, float close, Object data) {
        // Value is the high; the library uses the mean of high and low.
        super(high, xIndex, data);
        mHigh = high;
        mLow = low;
        mOpen = open;
        mClose = close;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getLow() {
        return mLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }

    @Override
    float low() {
        return Math.min(mLow, Math.min(mOpen, mClose));
    }

    @Override
    float high() {
        return Math.max(mHigh, Math.max(mOpen, mClose));
    }
}
