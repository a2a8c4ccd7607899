// Stand-in for the MPAndroidChart library: candles' entries and colours.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    private float mShadowWidth = Utils.convertDpToPixel(3f);
    private boolean mShadowColorSameAsCandle;
    /**
     * -1 stands for an unset colour here, so Color.WHITE, which is also -1, falls back to the set
     * colour, where the library would paint the candle white.
     */
    private int mIncreasingColor = -1, mDecreasingColor = -1, mNeutralColor = -1;
    private Paint.Style mIncreasingStyle = Paint.Style.STROKE, mDecreasingStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setShadowWidth(float width) {
        mShadowWidth = Utils.convertDpToPixel(width);
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingStyle = style;
    }

    /** Body colour of a candle: rising, falling or flat; the set colour where none is given. */
    public int getCandleColor(CandleEntry e, int index) {
        int c = e.getClose() > e.getOpen() ? mIncreasingColor : e.getClose() < e.getOpen() ? mDecreasingColor : mNeutralColor;
        return c == -1 ? getColor(index) : c;
    }

    public int getShadowColor(CandleEntry e, int index) {
        return mShadowColorSameAsCandle ? getCandleColor(e, index) : getColor(index);
    }

    public Paint.Style getCandleStyle(CandleEntry e) {
        return e.getClose() < e.getOpen() ? mDecreasingStyle : mIncreasingStyle;
    }
}
