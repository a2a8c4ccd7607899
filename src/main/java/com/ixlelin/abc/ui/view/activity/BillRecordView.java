/*
 * View contract exposing a smooth list, a common status view and a linear layout to its presenter.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.LinearLayout;

import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public interface BillRecordView {

    GruySmoothListView getListView();

    CommonStatusView getStatusView();

    LinearLayout getRedLinear();

}
