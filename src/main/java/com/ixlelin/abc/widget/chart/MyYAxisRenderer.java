/*
 * Renders a MyYAxis in one of two modes chosen by the axis's state. computeAxis first lets the
 * library compute its entries. It then swaps in the axis's five price labels when they are all set
 * and min/max-only mode is off. drawYLabels either writes just the unit and the top value, or
 * writes every entry coloured by its side of the base and clamped inside the content. drawYLabels
 * reads the entries computeAxis wrote, so computeAxis must run first.
 */
package com.ixlelin.abc.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a {@link MyYAxis}: the unit and maximum in unit mode, otherwise the labels kept inside the
 * content and coloured red above and green below the base value.
 */
public class MyYAxisRenderer extends YAxisRenderer {

    private final MyYAxis myYAxis;

    public MyYAxisRenderer(ViewPortHandler viewPortHandler, MyYAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        myYAxis = yAxis;
    }

    @Override
    public void computeAxis(float min, float max) {
        super.computeAxis(min, max);
        float[] prices = myYAxis.getPriceLabels();
        // In min/max-only mode the library's entries are kept, so the top label of unit mode still
        // comes from them.
        if (prices != null && !myYAxis.isShowOnlyMinMaxEnabled()) {
            myYAxis.mEntries = prices;
            myYAxis.mEntryCount = prices.length;
        }
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        int textHeight = Utils.calcTextHeight(mAxisLabelPaint, "0");
        if (myYAxis.getUnit() != null && myYAxis.isShowOnlyMinMaxEnabled()) {
            c.drawText(myYAxis.getUnit(), fixedPosition, bottom - 3, mAxisLabelPaint);
            // Index mEntryCount - 1 is the highest entry and is drawn just under the content top,
            // while the unit takes the bottom place.
            c.drawText(myYAxis.getFormattedLabel(myYAxis.mEntryCount - 1), fixedPosition, top + textHeight + 3, mAxisLabelPaint);
            return;
        }
        float base = myYAxis.getBaseValue();
        // The tolerance is 0.01% of the range, so a label equal to the base up to float rounding
        // keeps the default colour. For example, a range of 2.0 gives 0.0002.
        float tolerance = Math.abs(myYAxis.mAxisRange) * 1e-4f;
        for (int i = 0; i < myYAxis.mEntryCount; i++) {
            float value = myYAxis.mEntries[i];
            int color = myYAxis.getTextColor();
            // A NaN base, the axis default, leaves every label in the axis text colour.
            if (!Float.isNaN(base) && value - base > tolerance) {
                color = Color.rgb(212, 45, 65);
            } else if (!Float.isNaN(base) && base - value > tolerance) {
                color = Color.rgb(4, 193, 146);
            }
            mAxisLabelPaint.setColor(color);
            float y = positions[i * 2 + 1] + offset;
            // positions holds x,y pairs, hence index i * 2 + 1. The clamp keeps the top label
            // wholly below the content top and the bottom baseline 3 px above the content bottom.
            y = Math.max(top + textHeight + 3, Math.min(bottom - 3, y));
            c.drawText(myYAxis.getFormattedLabel(i), fixedPosition, y, mAxisLabelPaint);
        }
    }
}
