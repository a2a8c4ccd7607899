/*
 * Supplies a code string, a smooth list view and a status view from a rank screen.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

public interface RankView {

    String getCode();
    SmoothListView getListView();
    CommonStatusView getStatusView();

}
