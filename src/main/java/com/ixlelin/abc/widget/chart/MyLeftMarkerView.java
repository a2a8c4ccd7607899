/*
 * Marker view that shows, with two decimals, a number set through setData. refreshContent ignores
 * the entry and highlight and formats only that stored number, and in landscape the x offset moves
 * the marker one full width to the left.
 */
package com.ixlelin.abc.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.R;

import java.text.DecimalFormat;

/**
 * Marker at the left edge showing the highlighted minute's price. In landscape it sits outside the
 * content, left of the given x.
 */
public class MyLeftMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * The pattern always gives two decimals and at least one integer digit: 12.3 shows as 12.30
     * and .5 as 0.50.
     */
    private final DecimalFormat mFormat = new DecimalFormat("#0.00");
    private final boolean isLand;
    private float num;

    public MyLeftMarkerView(Context context, int layoutResource, boolean isLand) {
        super(context, layoutResource);
        this.isLand = isLand;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * Call this before refreshContent, which is where the stored value is formatted.
     */
    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(mFormat.format(num));
    }

    @Override
    public int getXOffset(float xpos) {
        // MarkerView.draw adds this offset to x; MyLineChartLand draws this marker at contentLeft,
        // so in landscape the marker's right edge meets that edge.
        return isLand ? -getWidth() : 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
