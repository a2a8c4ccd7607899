// Stand-in for the MPAndroidChart library: a line chart, drawn as straight segments.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each set as one path of straight segments, dots of a fixed 2 dp radius rather than the
 * set's circle radius, and a fill down to the content bottom rather than a fill formatter's line.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        for (LineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            float firstX = 0, lastX = 0;
            boolean started = false;
            for (Entry e : set.getYVals()) {
                if (!isRevealed(e.getXIndex())) {
                    continue;
                }
                float[] p = toPixels(set, e.getXIndex(), e.getVal());
                if (!started) {
                    line.moveTo(p[0], p[1]);
                    firstX = p[0];
                    started = true;
                } else {
                    line.lineTo(p[0], p[1]);
                }
                lastX = p[0];
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(0));
                if (set.isDrawCirclesEnabled()) {
                    c.drawCircle(p[0], p[1], Utils.convertDpToPixel(2f), mRenderPaint);
                }
                drawValue(c, set, e.getVal(), p);
            }
            if (!started) {
                continue;
            }
            mRenderPaint.setColor(set.getColor(0));
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, mViewPortHandler.contentBottom());
                fill.lineTo(firstX, mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setAlpha(60);
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
        }
    }
}
