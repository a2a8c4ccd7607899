/*
 * Lays out a grid whose height grows to fit every row, because onMeasure replaces the parent's
 * height spec with an AT_MOST spec that has a very large size.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GroupGridView extends GridView {

	public GroupGridView(Context context) {
		super(context);
	}

	public GroupGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GroupGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// expand to full height so the grid can sit inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Shifting by two keeps the size inside MeasureSpec's 30-bit size field, whose top two
		// bits hold the mode. The width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
