/*
 * Marker view that shows a number set by setData, formatted to two decimals when refreshContent
 * runs. Its x offset depends on the orientation flag passed to the constructor.
 */
package com.ixlelin.abc.widget.chart.kline;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.abc.R;

import java.text.DecimalFormat;

public class MyMarkerView extends MarkerView {

	private TextView tvContent;
    private DecimalFormat mFormat;
    private float num;
    private boolean isLand;
	public MyMarkerView(Context context, int layoutResource,boolean isLand) {
		super(context, layoutResource);
        this.isLand=isLand;
		// this markerview only displays a textview
		tvContent = (TextView) findViewById(R.id.tvContent);
        mFormat=new DecimalFormat("#0.00");
	}

    /**
     * Only stores the value; the text changes on the next refreshContent call.
     */
    public void setData(float num) {
        this.num=num;
    }

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals, so 3.5
        // shows as 3.50 and 0.1 as 0.10.
        tvContent.setText(mFormat.format(num));
	}

	
	@Override
	public int getXOffset(float xpos) {
		// Without the flag the marker starts at the draw x; with it, the marker's right edge sits
		// there instead.
		if(!isLand){
			return 0;
		}else {
			return -getWidth();
		}
	}

	@Override
	public int getYOffset(float ypos) {
		return 0;
	}
}
