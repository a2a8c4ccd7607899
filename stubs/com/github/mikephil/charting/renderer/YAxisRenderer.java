// Stand-in for the MPAndroidChart library: works out a y axis's label values and draws its
// labels, grid lines, axis line and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mYAxis = yAxis;
    }

    /** Fills the axis's label values: min and max only, an even split, or round steps. */
    public void computeAxis(float min, float max) {
        YAxis a = mYAxis;
        if (a.isShowOnlyMinMaxEnabled()) {
            a.mEntries = new float[]{min, max};
        } else if (a.isForceLabelsEnabled()) {
            int n = a.getLabelCount();
            a.mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                a.mEntries[i] = min + (max - min) * i / (n - 1);
            }
        } else {
            double raw = (max - min) / a.getLabelCount();
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            // Steps snap up to 1, 2, 5 or 10 times a power of ten; the library rounds the raw step
            // to one significant digit and only lifts digits above 5 to 10, so a raw step of 3
            // stays 3 there but becomes 5 here.
            double step = raw / mag > 5 ? 10 * mag : raw / mag > 2 ? 5 * mag : raw / mag > 1 ? 2 * mag : mag;
            double first = Math.ceil(min / step) * step;
            int n = raw <= 0 ? 0 : (int) Math.floor((max - first) / step) + 1;
            a.mEntries = new float[Math.max(0, n)];
            for (int i = 0; i < n; i++) {
                a.mEntries[i] = (float) (first + i * step);
            }
        }
        a.mEntryCount = a.mEntries.length;
    }

    private float[] positions() {
        float[] pos = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            pos[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pos);
        return pos;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentLeft() + mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mViewPortHandler.contentRight() + mYAxis.getXOffset() : mViewPortHandler.contentRight() - mYAxis.getXOffset();
        }
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        drawYLabels(c, x, positions(), offset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        if (mYAxis.isDrawGridLinesEnabled()) {
            float[] pos = positions();
            for (int i = 1; i < pos.length; i += 2) {
                c.drawLine(l, pos[i], r, pos[i], mGridPaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            float[] zero = new float[2];
            mTrans.pointValuesToPixel(zero);
            // The zero line reuses grid colour and width; the library uses the axis's zero-line
            // colour and width.
            c.drawLine(l, zero[1], r, zero[1], mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    /**
     * Only the lines are drawn; the library also draws each limit line's label.
     */
    public void renderLimitLines(Canvas c) {
        float[] pt = new float[2];
        for (LimitLine l : mYAxis.getLimitLines()) {
            pt[1] = l.getLimit();
            mTrans.pointValuesToPixel(pt);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path p = new Path();
            p.moveTo(mViewPortHandler.contentLeft(), pt[1]);
            p.lineTo(mViewPortHandler.contentRight(), pt[1]);
            c.drawPath(p, mLimitLinePaint);
        }
    }
}
