/*
 * A plain holder whose package fields SwipeMenuListView reads to build a button: the width in px
 * used as the button's layout width, plus the title text, color and size.
 */
package com.ixlelin.abc.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu.
 */
public class SwipeMenuItem {
    Drawable background;
    String title;
    /**
     * titleSize defaults to 15 sp, and titleColor defaults to 0, which is fully transparent until
     * set.
     */
    int width, titleSize = 15, titleColor;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** @param size text size in sp */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }
}
