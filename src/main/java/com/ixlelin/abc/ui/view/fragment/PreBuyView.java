/*
 * Exposes a pre-buy screen's plain list view and its status view.
 */
package com.ixlelin.abc.ui.view.fragment;

import android.widget.ListView;

import com.ixlelin.abc.widget.CommonStatusView;

public interface PreBuyView {
    ListView getListView();

    CommonStatusView getStatusView();
}
