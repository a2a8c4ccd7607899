/*
 * Shows a caller-set time string for the highlighted point. refreshContent ignores the entry and
 * highlight and shows whatever time setData stored last, so setData must run before the chart
 * refreshes the marker. The offsets centre it horizontally on the highlight with no vertical
 * shift.
 */
package com.ixlelin.abc.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.R;

/**
 * Marker on the x axis showing the time of the highlighted minute, centred on it.
 */
public class MyXMarkerView extends MarkerView {

    private final TextView tvContent;
    private String time;

    public MyXMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setData(String time) {
        this.time = time;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(time);
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifts left by half the measured width. For example, a 120 px wide marker starts 60 px
        // left of xpos.
        return -getWidth() / 2;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
