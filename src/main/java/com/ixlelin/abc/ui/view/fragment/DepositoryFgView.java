/*
 * Exposes a depository screen's entry list, adapter, list view and status view, and accepts pushed
 * values: two money strings, a guide prompt and a refresh request.
 */
package com.ixlelin.abc.ui.view.fragment;

import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface DepositoryFgView {

    List<DepositoryModel.LISTBean> getData();

    DepositoryAdapter getAdapter();

    GruySmoothListView getListView();

    CommonStatusView getStatusView();

    void setUserMoney(String money);

    void setHvaeMoney(String money);

    void showGuideView();

    void setRedRefresh();

}
