/*
 * Replaces the library's evenly spaced x-axis labels and grid lines with ones drawn only at the
 * keys of the axis's sparse label map. Each key is an x value that the transformer turns into a
 * pixel. Keys outside the visible content are skipped, so labels and lines follow zoom and scroll.
 * Both overridden methods read the same map from the MyXAxis given to the constructor.
 */
package com.ixlelin.abc.widget.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.SparseArray;

import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the labels and grid lines of a {@link MyXAxis} at its chosen indices only.
 */
public class MyXAxisRenderer extends XAxisRenderer {

    /**
     * Kept under its own type because the base renderer's axis field does not offer getXLabels.
     */
    private final MyXAxis myXAxis;

    public MyXAxisRenderer(ViewPortHandler viewPortHandler, MyXAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        myXAxis = xAxis;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        SparseArray<String> labels = myXAxis.getXLabels();
        // The baseline sits one text height below pos, so labels hang below the axis line.
        float baseline = pos + Utils.calcTextHeight(mAxisLabelPaint, "A");
        // Only slot 0 is filled and read. The y slot stays 0 and its converted value is ignored.
        // The array is reused for every label.
        float[] position = new float[2];
        for (int i = 0; i < labels.size(); i++) {
            position[0] = labels.keyAt(i);
            mTrans.pointValuesToPixel(position);
            if (!mViewPortHandler.isInBoundsX(position[0])) {
                continue;
            }
            String text = labels.valueAt(i);
            // Labels at the edges are pulled inside the content so they are not cut.
            float half = Utils.calcTextWidth(mAxisLabelPaint, text) / 2f;
            // Treats x as the label's centre and clamps it into the content. For example, with
            // contentLeft 40 and a text width of 30, half is 15, so a label at pixel 45 is moved
            // to 55 and its left edge stays at 40.
            float x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, position[0]));
            c.drawText(text, x, baseline, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        // Honours the same switches as the library renderer: with grid lines off or the axis
        // disabled, nothing is drawn.
        if (!myXAxis.isDrawGridLinesEnabled() || !myXAxis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(myXAxis.getGridColor());
        mGridPaint.setStrokeWidth(myXAxis.getGridLineWidth());
        SparseArray<String> labels = myXAxis.getXLabels();
        float[] position = new float[2];
        for (int i = 0; i < labels.size(); i++) {
            position[0] = labels.keyAt(i);
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                c.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }
}
