package com.ixlelin.abc.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.R;

import java.text.DecimalFormat;

/**
 * Marker at the right edge showing the highlighted minute's change as a percentage. In portrait
 * it ends at the given x; in landscape it starts there, outside the content.
 */
public class MyRightMarkerView extends MarkerView {

    private final TextView tvContent;
    private final DecimalFormat mFormat = new DecimalFormat("#0.00%");
    private final boolean isLand;
    private float num;

    public MyRightMarkerView(Context context, int layoutResource, boolean isLand) {
        super(context, layoutResource);
        this.isLand = isLand;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(mFormat.format(num));
    }

    @Override
    public int getXOffset(float xpos) {
        return isLand ? 0 : -getWidth();
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
