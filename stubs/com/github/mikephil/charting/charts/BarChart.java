// Stand-in for the MPAndroidChart library: a bar chart; a highlighted bar takes the set's
// highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xSpace() {
        return 0.5f;
    }

    private boolean isHighlighted(int dataSetIndex, int xIndex) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getXIndex() == xIndex) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawData(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            float half = (1f - set.getBarSpace()) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getYVals().get(i);
                if (!isRevealed(e.getXIndex())) {
                    continue;
                }
                float[] top = toPixels(set, e.getXIndex() - half, e.getVal());
                float[] bottom = toPixels(set, e.getXIndex() + half, 0f);
                // MPAndroidChart lays a translucent highlight rectangle over a highlighted bar;
                // here the bar's own fill takes the highlight colour instead.
                boolean hl = set.isHighlightEnabled() && isHighlighted(s, e.getXIndex());
                mRenderPaint.setColor(hl ? set.getHighLightColor() : set.getColor(i));
                c.drawRect(top[0], Math.min(top[1], bottom[1]), bottom[0], Math.max(top[1], bottom[1]), mRenderPaint);
                drawValue(c, set, e.getVal(), new float[]{(top[0] + bottom[0]) / 2f, top[1]});
            }
        }
    }

    /** The highlighted bar itself is recoloured in drawData. */
    @Override
    protected void drawHighlights(Canvas c) {
    }
}
