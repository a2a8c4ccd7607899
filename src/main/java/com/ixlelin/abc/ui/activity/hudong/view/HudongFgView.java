/*
 * Contract for a paged list screen that exposes its smooth list view and its status view.
 */
package com.ixlelin.abc.ui.activity.hudong.view;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public interface HudongFgView {
    GruySmoothListView getListView();

    CommonStatusView getStatusView();

}
