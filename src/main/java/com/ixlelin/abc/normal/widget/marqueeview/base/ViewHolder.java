/*
 * Finds views inside one item view by id and caches each lookup, so repeated getView calls for the
 * same id skip findViewById.
 */
package com.ixlelin.abc.normal.widget.marqueeview.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Views of one marquee item.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails where the caller assigns the
        // result.
        return (T) view;
    }
}
