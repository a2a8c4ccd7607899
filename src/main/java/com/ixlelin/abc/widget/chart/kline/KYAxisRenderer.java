/*
 * Left-axis renderer with two label modes. On a zero-based axis in min/max mode, it shows only a
 * caption at the bottom and a scaled top value; otherwise it draws every label, clamped inside the
 * content area.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class KYAxisRenderer extends YAxisRenderer {

	protected YAxis mYAxis;

	public KYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
			Transformer trans) {
		super(viewPortHandler, yAxis, trans);
		mYAxis = yAxis;

	}

	protected void drawYLabels(Canvas c, float fixedPosition,
							   float[] positions, float offset) {
		// draw
		int EntryCount = 0;
		// In caption mode only entries 0 and 1 are drawn; any further entries are skipped.
		if (mYAxis.getAxisMinimum() == 0 && mYAxis.isShowOnlyMinMaxEnabled()) {
			EntryCount = mYAxis.mEntryCount;
			for (int i = 0; i < EntryCount; i++) {
				String text = mYAxis.getFormattedLabel(i);
				if (i == 0) {
					// The caption is chosen by an exact float comparison of the text size with 7
					// dp or 8 dp converted to pixels; any other size keeps the formatted value.
					if(mYAxis.getTextSize() == Utils.convertDpToPixel(7)){
						text="额(毛)";
					}else if(mYAxis.getTextSize() == Utils.convertDpToPixel(8)){
						text="量(个)";
					}
				}
				if (i == 1) {
					// The label must be numeric once commas are removed, or parseFloat throws.
					// Every positive value is scaled: 25000 becomes 2.50 plus the suffix, and 500
					// becomes 0.05.
					float num = Float.parseFloat(text.replace(",", ""));
					if ((num / 10000) > 0) {
						text = (Number2((num / 10000)) + "万");
					}
					c.drawText(text, fixedPosition, mViewPortHandler.offsetTop()+2*offset+5, mAxisLabelPaint);
				} else if (i == 0) {
					c.drawText(text, fixedPosition, mViewPortHandler.contentBottom()-3, mAxisLabelPaint);
				}
			}
		} else {
			EntryCount = mYAxis.mEntryCount;
			for (int i = 0; i < EntryCount; i++) {
				String text = mYAxis.getFormattedLabel(i);
				if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
					return;
				int height = Utils.calcTextHeight(mAxisLabelPaint, text);
				float y;
				// positions holds x,y pairs, so the y of entry i is at index 2i+1.
				y = positions[i * 2 + 1]+ offset;
				// A label that reaches above the content top is pinned just below it; one that
				// passes the bottom sits 3 pixels above the bottom.
				if(y-height<mViewPortHandler.contentTop()){
					 y=mViewPortHandler.contentTop()+2.5f*offset+3;
				}else if(y+height/2>mViewPortHandler.contentBottom()){
					y=mViewPortHandler.contentBottom()-3;
				}
				c.drawText(text, fixedPosition, y, mAxisLabelPaint);
			}
		}
	}

	public String Number2(double firstNumber) {

		DecimalFormat df = new DecimalFormat("#0.00");
		String string = "";
		// If the formatted text equals NaN, 0.00 is returned instead; otherwise the value is
		// rounded to two decimals, so 2.5 gives 2.50.
		if ("NaN".equals(df.format(firstNumber))) {
			string = "0.00";
		} else {

			string = df.format(firstNumber);
		}

		return string;
	}
}
