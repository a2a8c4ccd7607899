/*
 * Exposes a revoke screen's entry list, the adapter over it, its smooth list view and its status
 * view to callers.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.adapter.RevokeAdapter;
import com.ixlelin.abc.ui.model.RevokeModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface RevokeFgView {

    List<RevokeModel.LISTBean> getData();

    RevokeAdapter getAdapter();

    GruySmoothListView getListView();

    CommonStatusView getStatusView();


}
