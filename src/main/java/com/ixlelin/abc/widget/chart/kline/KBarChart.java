/*
 * Bar chart that installs the custom axis renderers and draws one date marker for each highlighted
 * bar, pinned to the bottom edge. Callers pass the marker view and the row list through setMarker,
 * then set a highlight with setHighlightValue or by touch. The redraw that follows calls
 * drawMarkers, which reads the row at the highlighted x index to fill in the marker text.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.utils.DateUtils;

import java.util.List;

public class KBarChart extends BarChart {

    private KXMarkerView xMyMarkerView;
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList;

    public KBarChart(Context context) {
        super(context);
    }

    public KBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init()  {
        super.init();
        mAxisRendererLeft = new KYAxisRenderer(mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer);
        mXAxisRenderer = new KXAxisRenderer(mViewPortHandler, mXAxis,
                mLeftAxisTransformer,this);
    }

    @Override
    protected void calcModulus() {
        mXAxis.mAxisLabelModulus = 1;
    }

    /**
     * Replaces any current highlights with this single one, or clears them when no data is set;
     * invalidate then schedules the redraw that reaches drawMarkers.
     */
    public void setHighlightValue(Highlight highlight) {
        if (mData == null)
            mIndicesToHighlight = null;
        else {

            mIndicesToHighlight = new Highlight[] {highlight};
        }
        // redraw the chart
        invalidate();
    }
    /**
     * Must be called with a non-null list before a highlight is drawn, because drawMarkers reads
     * its size without a check. Rows are matched to bars by list position.
     */
    public void setMarker(KXMarkerView kxMarkerView, List<DetailModel.OBJECTBean.TInvestHisListBean> datas) {
        this.xMyMarkerView = kxMarkerView;
        this.mList = datas;
    }
    @Override
    protected void drawMarkers(Canvas c) {

        if (!mDrawMarkerViews || !valuesToHighlight() || xMyMarkerView == null)
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = mIndicesToHighlight[i].getXIndex();
            int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();

            // Operator precedence applies the minus 1 only to the fallback branch; with an x axis
            // the range is used as is, for example 29 for 30 values.
            float deltaX = mXAxis != null ? mXAxis.mAxisRange : (mData == null ? 0f
                    : mData.getXValCount()) - 1f;

            // Skips highlights past the axis range or not yet revealed by the x animation; with a
            // range of 29 and phase 0.5, indexes above 14.5 are skipped.
            if (xIndex > deltaX || xIndex > deltaX * mAnimator.getPhaseX())
                continue;

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                continue;

            float[] pos = getMarkerPosition(e, highlight);

            // When the index has no matching row, the marker keeps its previous text.
            if(mIndicesToHighlight[i].getXIndex()<mList.size()) {
                xMyMarkerView.setData(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate() + "  " + DateUtils.dayForWeek(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate()));
                xMyMarkerView.refreshContent(e,mIndicesToHighlight[i]);
            }
            xMyMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            xMyMarkerView.layout(0, 0, xMyMarkerView.getMeasuredWidth(), xMyMarkerView.getMeasuredHeight());

            // check bounds
            String age = mXAxis.getValues().get(xIndex);
            int ageWidth = Utils.calcTextWidth(mXAxisRenderer.getPaintAxisLabels(), age);
            // Integer division halves the label width. With width 60, contentRight 1000 and pos
            // 980, 1010 exceeds 1000, so pos becomes 1000 - 40 = 960.
            if (pos[0] + ageWidth / 2 > getViewPortHandler().contentRight()) {
                pos[0] = getViewPortHandler().contentRight() - ageWidth / 1.5f;
            } else if (pos[0] - ageWidth / 2 < getViewPortHandler().contentLeft()) {
                pos[0] = getViewPortHandler().contentLeft() + ageWidth / 1.5f;
            }

            // KXMarkerView's x offset of minus its width turns pos plus half the width into a left
            // edge at pos minus half the width, which centres the marker; the y value puts its
            // bottom on the chart's bottom edge.
            xMyMarkerView.draw(c, pos[0]+xMyMarkerView.getWidth()/2
                    , mViewPortHandler.getChartHeight()-xMyMarkerView.getHeight());
        }
    }
}
