/*
 * Lets callers reach a delegate screen's entry list, the adapter displaying it, its smooth list
 * view and its status view.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.adapter.DelegateAdapter;
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface DelegateFgView {

    List<DelegateModel.LISTBean> getData();

    DelegateAdapter getAdapter();

    GruySmoothListView getListView();

    CommonStatusView getStatusView();


}
