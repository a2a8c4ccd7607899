/*
 * Exposes a screen's smooth list view and status view, and takes a list of banner entries from the
 * house model to show.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.model.PeopleHouseModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

import java.util.List;

public interface PeopeHouseView {

    SmoothListView getListView();

    void setBannerSource(List<PeopleHouseModel.OBJECTBean.BannerListBean> Data);

    CommonStatusView getStatusView();

}
