/*
 * Exposes an information screen's smooth list view, its banner widget and its status view.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;
import com.ixlelin.abc.widget.banner.Banner;

public interface InformationView {

    SmoothListView getListView();

    Banner getBanner();

    CommonStatusView getStatusView();

}
