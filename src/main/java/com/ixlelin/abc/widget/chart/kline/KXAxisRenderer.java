/*
 * X-axis renderer that marks only month boundaries. Labels and vertical grid lines are drawn for
 * the first x value and wherever a value's month, read through DateUtils.getMonth, differs from
 * the previous value's. Both methods walk the axis value list by index and use the label field to
 * hold the previous value. Each index is positioned through the transformer, and labels are
 * clamped inside the content area.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixlelin.abc.utils.DateUtils;

public class KXAxisRenderer extends XAxisRenderer {

	protected XAxis mXAxis;
	private final BarLineChartBase mChart;
	/**
	 * Holds the previous x value. Each loop sets it before comparing months, so nothing carries
	 * over between calls.
	 */
	private String label = "";

	public KXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,final BarLineChartBase chart) {
		super(viewPortHandler, xAxis, trans);
		mXAxis = xAxis;
		mChart = chart;
	}
	
	@Override
	protected void drawLabels(Canvas c, float pos, PointF anchor) {
		final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

		float[] position = new float[] { 0f, 0f };
		// Steps by the axis modulus, which both charts in this package fix at 1, so every visible
		// index is compared with its predecessor.
		for (int i = mMinX; i <= mMaxX; i += mXAxis.mAxisLabelModulus) {
			position[0] = i;
			mTrans.pointValuesToPixel(position);

			if (mViewPortHandler.isInBoundsX(position[0])) {
				if(i>0) {
					label = mXAxis.getValues().get(i-1);
				}
				String text = mXAxis.getValues().get(i);
				// Only the first seven characters are drawn, so every axis value must be at least
				// that long or substring throws.
				String sub1 = text.substring(0, 7);
				int ageWidth = Utils.calcTextWidth(mAxisLabelPaint,sub1 );
				// A label that would cross a content edge is moved back by half its width so it
				// stays fully inside.
				if (position[0] + ageWidth / 2 > mChart.getViewPortHandler().contentRight()) {
					position[0] = mChart.getViewPortHandler().contentRight() - ageWidth / 2;
				} else if (position[0] - ageWidth / 2 < mChart.getViewPortHandler().contentLeft()) {
					position[0] = mChart.getViewPortHandler().contentLeft() + ageWidth / 2;
				}
				if(i>0) {
					// Example: if the previous value's month is 3 and this one's is 4, the label
					// is drawn; when the months are equal, nothing is drawn.
					if (DateUtils.getMonth(label) != DateUtils.getMonth(text)) {
						c.drawText(sub1, position[0], pos + Utils.convertPixelsToDp(mChart.getViewPortHandler().offsetBottom()), mAxisLabelPaint);
					}
				}else{
					c.drawText(sub1, position[0], pos + Utils.convertPixelsToDp(mChart.getViewPortHandler().offsetBottom()), mAxisLabelPaint);
				}
			}
		}
	}
	
	@Override
	public void renderGridLines(Canvas c) {

		if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
			return;

		float[] position = new float[] { 0f, 0f };

		mGridPaint.setColor(mXAxis.getGridColor());
		mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
		mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());

		int valueCount =mXAxis.getValues().size();
		// Without x scaling, the last value gets no line; a single value then gives a count of 0
		// and no lines at all.
		if (!mChart.isScaleXEnabled())
			valueCount -= 1;
		for (int i = 0; i <valueCount; i++) {
			if(i>0){
				label = mXAxis.getValues().get(i-1);
			}
			String text = mXAxis.getValues().get(i);
			position[0] = i;
			mTrans.pointValuesToPixel(position);
			if(i>0) {
				if (DateUtils.getMonth(label) != DateUtils.getMonth(text)) {
					c.drawLine(position[0], mViewPortHandler.offsetTop(), position[0],
							mViewPortHandler.contentBottom(), mGridPaint);
				}
			}else{
				// The first line is drawn at pixel 0, the view's left edge, not at the transformed
				// position.
				c.drawLine(0, mViewPortHandler.offsetTop(), 0,
						mViewPortHandler.contentBottom(), mGridPaint);
			}
			if(valueCount==1){
				c.drawLine(position[0], mViewPortHandler.offsetTop(), position[0],
						mViewPortHandler.contentBottom(), mGridPaint);
			}
		}
	}

}
