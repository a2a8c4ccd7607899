/*
 * Exposes a sell screen's list and status view plus a refresh method callers can trigger.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

public interface SellFgView {

    ListViewForScrollView getListView();

    CommonStatusView getStatusView();

    void sellRefreshFromDetails();
}
