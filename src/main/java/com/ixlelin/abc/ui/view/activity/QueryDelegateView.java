/*
 * View contract for a delegate query screen with start and end text views.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.TextView;

import com.ixlelin.abc.ui.adapter.QueryDelegateAdapter;
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface QueryDelegateView {

    GruySmoothListView getListView();

    TextView getStartView();

    TextView getEndView();


    /**
     * The view owns this row list and the adapter below, so a presenter can change the rows
     * directly and then refresh the adapter.
     */
    List<DelegateModel.LISTBean> getData();

    QueryDelegateAdapter getAdapter();

    CommonStatusView getStatusView();


}
