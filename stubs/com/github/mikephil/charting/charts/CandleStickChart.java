// Stand-in for the MPAndroidChart library: a candle chart (shadow line from low to high, body
// from open to close).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

/**
 * Candle bodies always span 0.4 of an index on each side of the x index, where the library takes
 * that width from the data set's body space.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas c) {
        for (CandleDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getYVals().get(i);
                if (!isRevealed(e.getXIndex())) {
                    continue;
                }
                float[] high = toPixels(set, e.getXIndex(), e.getHigh());
                float[] low = toPixels(set, e.getXIndex(), e.getLow());
                float[] open = toPixels(set, e.getXIndex() - 0.4f, e.getOpen());
                float[] close = toPixels(set, e.getXIndex() + 0.4f, e.getClose());
                mRenderPaint.setColor(set.getShadowColor(e, i));
                mRenderPaint.setStrokeWidth(set.getShadowWidth());
                c.drawLine(high[0], high[1], low[0], low[1], mRenderPaint);
                mRenderPaint.setColor(set.getCandleColor(e, i));
                mRenderPaint.setStyle(set.getCandleStyle(e));
                float top = Math.min(open[1], close[1]), bottom = Math.max(open[1], close[1]);
                c.drawRect(open[0], top, close[0], Math.max(bottom, top + 1f), mRenderPaint);
                drawValue(c, set, e.getHigh(), high);
            }
        }
    }
}
