/*
 * Bar chart that installs a custom x axis, a left y axis and their renderers during init, and
 * draws only an x-axis time marker for a highlight. setMarker supplies that marker and the
 * per-minute list whose time it shows. drawMarkers looks up the list by the highlight's x index,
 * lays the marker out and draws it at the content's bottom edge, held within the content's width.
 */
package com.ixlelin.abc.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

/**
 * Minute volume bar chart with {@link MyXAxis} and a {@link MyYAxis} on the left. With a marker set,
 * a highlighted minute shows its time on the x axis.
 */
public class MyBarChart extends BarChart {

    private MyXMarkerView myMarkerViewX;
    private List<DetailModel.OBJECTBean.MinitePriceListBean> minuteHelper;

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The replacements come after super.init, so they overwrite the default axes and
        // renderers; both renderers take the left transformer.
        super.init();
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, (MyXAxis) mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisLeft, mLeftAxisTransformer);
    }

    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) mXAxis;
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) mAxisLeft;
    }

    public void setMarker(MyXMarkerView markerX, List<DetailModel.OBJECTBean.MinitePriceListBean> minuteHelper) {
        this.myMarkerViewX = markerX;
        this.minuteHelper = minuteHelper;
    }

    /** Highlights exactly this value, or nothing while there is no data. */
    public void setHighlightValue(Highlight highlight) {
        // With data loaded, the array holds only this highlight, dropping any earlier ones.
        mIndicesToHighlight = mData == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    @Override
    protected void drawMarkers(Canvas c) {
        // Nothing is drawn until setMarker has supplied both a marker and a minute list.
        if (!mDrawMarkerViews || !valuesToHighlight() || myMarkerViewX == null || minuteHelper == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            // A highlight past the end of the minute list is skipped, so the list is never indexed
            // out of range.
            if (e == null || highlight.getXIndex() >= minuteHelper.size()) {
                continue;
            }
            myMarkerViewX.setData(minuteHelper.get(highlight.getXIndex()).getTime());
            myMarkerViewX.refreshContent(e, highlight);
            // The marker is measured and laid out here so that its width is known before it is
            // placed.
            MyLineChartLand.layoutMarker(myMarkerViewX);
            float[] pos = getMarkerPosition(e, highlight);
            float half = myMarkerViewX.getWidth() / 2f;
            // The x passed to draw is held at least half the marker width from each content edge:
            // with content from 0 to 500 and a 100 px marker, 20 becomes 50 and 490 becomes 450.
            float x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, pos[0]));
            myMarkerViewX.draw(c, x, mViewPortHandler.contentBottom());
        }
    }
}
