/*
 * Screen that shows a paged list whose kind is chosen by the integer type taken from the launching
 * Intent. The activity sets up the RecyclerView and its adapter, then hands loading to
 * TopUpWithdrawPresenterImpl through mPresenter. The presenter reaches back into the views and the
 * adapter through the getters of the view contract. Pull-to-refresh and the retry button on the
 * empty or error status view both restart loading from page 1 with the same request.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.syroza.immbar.ImmersionBar;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.normal.adapter.TopUpWithdrawAdapter;
import com.ixlelin.abc.normal.mvp.contract.TopUpWithdrawContract;
import com.ixlelin.abc.normal.mvp.presenter.TopUpWithdrawPresenterImpl;
import com.ixlelin.abc.widget.CommonStatusView;

public class TopUpWithdrawalActivity extends BaseActivity<TopUpWithdrawContract.TopUpWithdrawView, TopUpWithdrawPresenterImpl> implements TopUpWithdrawContract.TopUpWithdrawView {

    @Bind(R.id.topup_toolbar)
    CustomToolbar topupToolbar;
    @Bind(R.id.topup_recycler)
    RecyclerView topupRecycler;
    @Bind(R.id.topup_statusview)
    CommonStatusView topupStatusview;
    @Bind(R.id.topup_refresh)
    SwipeRefreshLayout topupRefresh;
    private TopUpWithdrawAdapter adapter;
    /**
     * Page counter; it is set back to 1 whenever the list is reloaded from the start.
     */
    private int pageSize;

    private int type;

    @Override
    protected int getContentViewLayoutID() {
        // Read from the Intent here, falling back to 0 when no "type" extra was supplied; the same
        // value goes to the adapter and to every presenter call.
        type = getIntent().getIntExtra("type", 0);
        return R.layout.activity_topupwithdraw;
    }

    @Override
    protected void initData() {
        topupRecycler.setLayoutManager(new LinearLayoutManager(this));
        topupRecycler.setAdapter(adapter = new TopUpWithdrawAdapter(type));
        topupRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageSize = 1;
                // Reloads from the first page with the same arguments the retry listener uses.
                mPresenter.requestList(type, true);
            }
        });
        // Starts the first load for this type once the list, adapter and refresh listener are in
        // place.
        mPresenter.init(type);
    }

    @Override
    protected TopUpWithdrawPresenterImpl createPresenter() {
        return new TopUpWithdrawPresenterImpl();
    }

    @Override
    public void styleBar() {
        super.styleBar();
        imm = ImmersionBar.with(this);
        imm.statusBarDarkFont(true).init();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void empty() {
        topupStatusview.showEmpty();
        topupStatusview.setOnRetryClickListener(clickListener);
    }

    /**
     * Shared retry handler for the empty and error states; it turns on the refresh spinner itself
     * because a button tap, unlike a swipe, does not start it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pageSize = 1;
            topupRefresh.setRefreshing(true);
            mPresenter.requestList(type, true);
        }
    };

    @Override
    public void error(String msg, boolean isShow) {
        // Shows the error state whatever msg and isShow hold, and arms the same retry as the empty
        // state.
        topupStatusview.showError();
        topupStatusview.setOnRetryClickListener(clickListener);
    }

    /**
     * These getters let the presenter drive the list, status view, refresh indicator, toolbar and
     * adapter through the view contract.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return topupRecycler;
    }

    @Override
    public CommonStatusView getStatusView() {
        return topupStatusview;
    }

    @Override
    public SwipeRefreshLayout getRefreshView() {
        return topupRefresh;
    }

    @Override
    public CustomToolbar getToolbar() {
        return topupToolbar;
    }

    @Override
    public TopUpWithdrawAdapter getAdapter() {
        return adapter;
    }
}
