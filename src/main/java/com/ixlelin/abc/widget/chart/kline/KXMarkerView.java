/*
 * Marker view whose text is a string stored earlier by setData. refreshContent copies that string
 * into its text view, and the x offset puts the view's right edge at the draw position.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.R;

public class KXMarkerView extends MarkerView {
	
	private TextView tvContent;

	private String date;
	
	public KXMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	/**
	 * Only stores the text; it appears once refreshContent runs, which the charts call right after
	 * this.
	 */
	public void setData(String datas) {
		date=datas;
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		tvContent.setText(date);

	}

	
	@Override
	public int getXOffset(float xpos) {
		return -getWidth();
	}

	@Override
	public int getYOffset(float ypos) {
		return 0;
	}
}
