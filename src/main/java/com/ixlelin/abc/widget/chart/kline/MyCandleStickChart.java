/*
 * Candlestick chart that installs the custom axis renderers and fills a price marker and a date
 * marker from the row list for each highlight. Only the price marker is drawn, at the left content
 * edge and level with the highlighted point. setMarker must supply both marker views and the row
 * list before any highlight is drawn, because drawMarkers uses them without null checks.
 * setHighlightValue or a touch sets the highlight and triggers the redraw.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.ixlelin.abc.ui.model.DetailModel;
import com.ixlelin.abc.utils.DateUtils;

import java.util.List;

public class MyCandleStickChart extends CandleStickChart {

    private MyMarkerView myMarkerView;
    private KXMarkerView KXMarkerView;
    private boolean isLand;
    private List<DetailModel.OBJECTBean.TInvestHisListBean> mList;

    public MyCandleStickChart(Context context) {
        super(context);
    }

    public MyCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCandleStickChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init()  {
        // The renderers are replaced after super.init(), which creates the axes and transformer
        // they are built from.
        super.init();
        mXAxisRenderer = new KXAxisRenderer(mViewPortHandler, mXAxis,
                mLeftAxisTransformer,this);
        mAxisRendererLeft = new KYAxisRenderer(mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer);
    }

    /**
     * Replaces all highlights with this one, or clears them when no data is set; invalidate leads
     * to drawMarkers.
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
     * Rows are matched to candles by position in the list.
     */
    public void setMarker(MyMarkerView MyMarkerView, KXMarkerView kxMarkerView, boolean isLand, List<DetailModel.OBJECTBean.TInvestHisListBean> datas) {
        this.myMarkerView = MyMarkerView;
        this.KXMarkerView = kxMarkerView;
        this.isLand = isLand;
        this.mList = datas;
    }

    @Override
    protected void drawMarkers(Canvas c) {

        if (!mDrawMarkerViews || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = mIndicesToHighlight[i].getXIndex();
            int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();

            // The minus 1 applies only to the fallback; with an x axis, mAxisRange is used
            // unchanged.
            float deltaX = mXAxis != null ? mXAxis.mAxisRange : (mData == null ? 0f
                    : mData.getXValCount()) - 1f;

            // Skips highlights beyond the range or still hidden by the x animation phase.
            if (xIndex > deltaX || xIndex > deltaX * mAnimator.getPhaseX())
                continue;

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            // Also skips a highlight when the entry found sits at a different index.
            if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                continue;

            float[] pos = getMarkerPosition(e, highlight);

            if(mIndicesToHighlight[i].getXIndex()<mList.size()) {
                // The highest-price field must hold a parseable number, or parseFloat throws. When
                // the index has no row, both markers keep their previous text.
                myMarkerView.setData(Float.parseFloat(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsHighestPrice()));
                KXMarkerView.setData(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate() + "  " + DateUtils.dayForWeek(mList.get(mIndicesToHighlight[i].getXIndex()).getInvestorsDate()));
                myMarkerView.refreshContent(e, mIndicesToHighlight[i]);
                KXMarkerView.refreshContent(e, mIndicesToHighlight[i]);
            }
            // Each marker is measured with no size limit and laid out at its natural size, so
            // getWidth and getHeight are valid when drawing.
            myMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            myMarkerView.layout(0, 0, myMarkerView.getMeasuredWidth(), myMarkerView.getMeasuredHeight());
            KXMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            KXMarkerView.layout(0, 0, KXMarkerView.getMeasuredWidth(), KXMarkerView.getMeasuredHeight());

            String age = mXAxis.getValues().get(xIndex);
            int ageWidth = Utils.calcTextWidth(mXAxisRenderer.getPaintAxisLabels(), age);
            if (pos[0] + ageWidth / 2 > getViewPortHandler().contentRight()) {
                pos[0] = getViewPortHandler().contentRight() - ageWidth / 2;
            } else if (pos[0] - ageWidth / 2 < getViewPortHandler().contentLeft()) {
                pos[0] = getViewPortHandler().contentLeft() + ageWidth / 2;
            }

            // Both branches draw at the left content edge, and pos[1] minus half the height
            // centres the marker vertically on the point; MyMarkerView's own x offset depends on
            // its isLand flag.
            if(!isLand){
                myMarkerView.draw(c, mViewPortHandler.contentLeft()
                        ,pos[1]-myMarkerView.getHeight()/2);
            }else{
                myMarkerView.draw(c, mViewPortHandler.contentLeft()
                        ,pos[1]-myMarkerView.getHeight()/2);
            }

        }
    }
}
