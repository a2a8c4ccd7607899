/*
 * Exposes a price screen's smooth list view and its status view to callers.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

public interface PriceFgView {

    SmoothListView getListView();

    CommonStatusView getStatusView();

}
