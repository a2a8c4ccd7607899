/*
 * Sizes the pager to the height of the page registered for the current position. Pages are
 * registered with setObjectForPosition; resetHeight picks another page and asks for a new layout,
 * and onMeasure then measures that page at its natural height.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager as tall as its current page. Pages register their views with setObjectForPosition;
 * resetHeight switches the measured page.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Keyed by page position; registering the same position again replaces the earlier view.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    private int current;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height instead of being
            // clipped to the pager.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY fixes the pager to that height. With no page registered for current, the
            // parent's spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
