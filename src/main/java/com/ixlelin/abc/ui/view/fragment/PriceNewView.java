/*
 * Exposes a screen's scroll-embedded list and status view, and accepts a house data object for
 * display.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.model.HouseDataModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.ListViewForScrollView;

public interface PriceNewView {
    ListViewForScrollView getListView();

    CommonStatusView getStatusView();

    void setHouseModle(HouseDataModel.OBJECTBean objectBean);
}
