/*
 * Defines a presenter that loads a list by way and first-load flag, and a view that hands its
 * toolbar, status view, adapter, refresh layout and recycler to the presenter so it can drive them
 * directly.
 */
package com.ixlelin.abc.normal.mvp.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.adapter.TopUpWithdrawAdapter;
import com.ixlelin.abc.widget.CommonStatusView;

public interface TopUpWithdrawContract {

    abstract class TopUpWithdrawPresenter<V> extends BasePresenter<V> {

        public abstract void requestList(int way, boolean first);
    }

    interface TopUpWithdrawView {

        CustomToolbar getToolbar();

        CommonStatusView getStatusView();

        TopUpWithdrawAdapter getAdapter();

        SwipeRefreshLayout getRefreshView();

        RecyclerView getRecyclerView();

        void empty();

        /**
         * The presenter calls this only on a failed first load, always passing true.
         */
        void error(String msg, boolean first);

        void loadMore();

    }


}
