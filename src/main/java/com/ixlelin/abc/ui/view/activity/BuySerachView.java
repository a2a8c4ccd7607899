/*
 * View contract giving its presenter a status view and list, and accepting a SerachModel result.
 */
package com.ixlelin.abc.ui.view.activity;

import android.widget.ListView;

import com.ixlelin.abc.ui.model.SerachModel;
import com.ixlelin.abc.widget.CommonStatusView;

public interface BuySerachView {

    CommonStatusView getStatusView();

    ListView getListView();

    void setSerachData(SerachModel searModel);
}
