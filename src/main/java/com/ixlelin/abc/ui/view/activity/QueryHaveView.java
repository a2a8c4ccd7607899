/*
 * View contract for a query screen with start and end text views.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.TextView;

import com.ixlelin.abc.ui.adapter.QueryHaveAdapter;
import com.ixlelin.abc.ui.model.HaveDelegateModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface QueryHaveView {

    GruySmoothListView getListView();

    TextView getStartView();

    TextView getEndView();


    /**
     * Rows live in the view together with its adapter, so a presenter edits this list and then
     * notifies the adapter.
     */
    List<HaveDelegateModel.LISTBean> getData();

    QueryHaveAdapter getAdapter();

    CommonStatusView getStatusView();

}
