/*
 * A ScrollView that tells a pull container whether a pull down may start and never allows a pull
 * up. It also never scrolls itself to keep a focused child visible.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {
	private boolean isPull = true;

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isPull() {
		return isPull;
	}

	public void setPull(boolean isPull) {
		this.isPull = isPull;
	}

	@Override
	public boolean canPullDown() {
		// A pull down is allowed only at the very top, offset 0, and while isPull is on; at offset
		// 12 it returns false whatever the flag.
		if (getScrollY() == 0)
			return isPull();
		else
			return false;
	}

	@Override
	public boolean canPullUp() {
		return false;
	}
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 means ScrollView adds no scroll to bring a focused child on screen.
		return 0;
	}
}
