// Stand-in for the MPAndroidChart library: draws the x axis labels, grid lines and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    /** First and last x index in view, set before the labels are drawn. */
    protected int mMinX, mMaxX;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Height the labels need below (or above) the content. */
    public float getRequiredHeightSpace() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        return Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset();
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        int last = mXAxis.getValues().size() - 1;
        mMinX = Math.max(0, (int) Math.floor(mTrans.pixelToValueX(mViewPortHandler.contentLeft())));
        mMaxX = Math.min(last, (int) Math.ceil(mTrans.pixelToValueX(mViewPortHandler.contentRight())));
        // Any position but BOTTOM is drawn at the top here; the library also places labels inside
        // the content or on both sides.
        float pos = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + mXAxis.getYOffset()
                : mViewPortHandler.contentTop() - mXAxis.getYOffset() - Utils.calcTextHeight(mAxisLabelPaint, "A");
        drawLabels(c, pos, new PointF(0.5f, 0f));
    }

    /** Draws the labels with their top at pos (anchor 0.5, 0: centred, top-aligned). */
    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        pos += Utils.calcTextHeight(mAxisLabelPaint, "A");
        float[] position = new float[2];
        for (int i = mMinX; i <= mMaxX; i += Math.max(1, mXAxis.mAxisLabelModulus)) {
            String text = mXAxis.getValues().get(i);
            if (text == null) {
                continue;
            }
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                c.drawText(text, position[0], pos, mAxisLabelPaint);
            }
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] position = new float[2];
        for (int i = 0; i < mXAxis.getValues().size(); i += Math.max(1, mXAxis.mAxisLabelModulus)) {
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                c.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        // The stroke width is not set from the axis here, unlike the library, so the line keeps
        // the paint's default width.
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
