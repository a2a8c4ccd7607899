/*
 * View contract exposing a smooth list and a common status view.
 */
package com.ixlelin.abc.ui.view.activity;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public interface OrderListView {

    GruySmoothListView getListView();

    CommonStatusView getStatusView();
}
