package com.ixlelin.abc.widget.gruySmoothListView;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

/**
 * The same refresh / load-more list as SmoothListView, used by the trade and record screens.
 */
public class GruySmoothListView extends SmoothListView {

    public GruySmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
