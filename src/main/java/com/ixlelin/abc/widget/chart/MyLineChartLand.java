/*
 * Line chart that installs custom x, left and right axes with their renderers in init and replaces
 * the default marker drawing. setMarker supplies three markers and a per-minute list. For each
 * highlight, drawMarkers reads that minute's price and time from the list and the entry value from
 * the data, hands them to the left, right and x markers and lays all three out. It then draws the
 * two side markers at one shared height and the x marker along the bottom; MyBarChart uses
 * layoutMarker as well.
 */
package com.ixlelin.abc.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.ui.model.DetailModel;

import java.util.List;

/**
 * Minute line chart. Its axes are {@link MyXAxis} and {@link MyYAxis}. A highlighted minute shows
 * its price at the left edge, its change (the entry value) at the right edge and its time on the x
 * axis.
 */
public class MyLineChartLand extends LineChart {

    private MyLeftMarkerView myMarkerViewLeft;
    private MyRightMarkerView myMarkerViewRight;
    private MyXMarkerView myMarkerViewX;
    private List<DetailModel.OBJECTBean.MinitePriceListBean> minuteHelper;

    public MyLineChartLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        // Each renderer gets the transformer of the axis it draws: the x and left axes use the
        // left transformer, the right axis its own.
        mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, (MyXAxis) mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisRight, mRightAxisTransformer);
    }

    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) mXAxis;
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) mAxisLeft;
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) mAxisRight;
    }

    public void setMarker(MyLeftMarkerView markerLeft, MyRightMarkerView markerRight, MyXMarkerView markerX,
                          List<DetailModel.OBJECTBean.MinitePriceListBean> minuteHelper) {
        this.myMarkerViewLeft = markerLeft;
        this.myMarkerViewRight = markerRight;
        this.myMarkerViewX = markerX;
        this.minuteHelper = minuteHelper;
    }

    /** Highlights exactly this value, or nothing while there is no data. */
    public void setHighlightValue(Highlight highlight) {
        // With data loaded, the array holds only this highlight, dropping any earlier ones.
        mIndicesToHighlight = mData == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    /**
     * Measured without limits, the marker takes the size its content wants and is laid out at the
     * origin; draw needs that width and height, which stay 0 until a marker has been laid out.
     */
    static void layoutMarker(MarkerView marker) {
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
    }

    @Override
    protected void drawMarkers(Canvas c) {
        if (!mDrawMarkerViews || !valuesToHighlight() || myMarkerViewLeft == null || minuteHelper == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            // Skipped when the entry is missing or the x index is past the minute list, so a list
            // shorter than the data only means fewer markers.
            if (e == null || highlight.getXIndex() >= minuteHelper.size()) {
                continue;
            }
            DetailModel.OBJECTBean.MinitePriceListBean minute = minuteHelper.get(highlight.getXIndex());
            // The price is held as text and parsed here, while the right marker gets the plotted
            // entry value instead.
            myMarkerViewLeft.setData(Float.parseFloat(minute.getPrice()));
            myMarkerViewRight.setData(e.getVal());
            myMarkerViewX.setData(minute.getTime());
            // Each marker is refreshed before layout, so its measured size fits the new text.
            for (MarkerView marker : new MarkerView[]{myMarkerViewLeft, myMarkerViewRight, myMarkerViewX}) {
                marker.refreshContent(e, highlight);
                layoutMarker(marker);
            }
            float[] pos = getMarkerPosition(e, highlight);
            float height = myMarkerViewLeft.getHeight();
            // The side markers are centred on the point's y and held inside the content: with
            // content from 0 to 400 and a height of 40, a point at y 10 gives 0 and one at 395
            // gives 360.
            float y = Math.max(mViewPortHandler.contentTop(), Math.min(mViewPortHandler.contentBottom() - height, pos[1] - height / 2));
            myMarkerViewLeft.draw(c, mViewPortHandler.contentLeft(), y);
            myMarkerViewRight.draw(c, mViewPortHandler.contentRight(), y);
            float half = myMarkerViewX.getWidth() / 2f;
            // The same horizontal rule as in MyBarChart: x stays at least half the marker width
            // from each content edge.
            float x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, pos[0]));
            myMarkerViewX.draw(c, x, mViewPortHandler.contentBottom());
        }
    }
}
