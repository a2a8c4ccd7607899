/*
 * Shows a paged ranking list for the argument "code" using RankPresenter with type argument "3".
 * initView binds the list callbacks, registers the presenter listener for "3", shows loading and
 * asks for page "1" of size "10". onRefresh restarts at page 1, and onLoadMore asks for startId
 * after incrementing it. RankPresenter pulls the list, status view and code back through the
 * RankView getters.
 */
package com.ixlelin.abc.ui.fragment.rank;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.fragment.RankPresenter;
import com.ixlelin.abc.ui.view.fragment.RankView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.SmoothListView.SmoothListView;

public class TodaySellFragment extends BaseFragment implements RankView, SmoothListView.ISmoothListViewListener {
    @Bind(R.id.content_view)
    SmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private String code;
    /**
     * Page counter shared by onRefresh, which resets it, and onLoadMore, which advances it.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createRankPresenter();
    }

    protected RankPresenter createRankPresenter() {
        return new RankPresenter(getContext());
    }


    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Read once in initView. A Bundle without "code" leaves code null, and null is then passed
        // to every query.
        code = bundle.getString("code");
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        ((RankPresenter) mPresenter).initListener("3");
        commonstatusview.showLoading();
        ((RankPresenter) mPresenter).queryChart("1", "10", code, "3");
    }

    @Override
    public SmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void onRefresh() {

        // Back to the first page. Refresh always sends the literal "1", matching this reset.
        startId = 1;
        ((RankPresenter) mPresenter).queryChart("1", "10", code, "3");

    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after two load-mores startId is 3, and page "3" is requested with size
        // "10".
        startId++;
        ((RankPresenter) mPresenter).queryChart(String.valueOf(startId), "10", code, "3");
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_today_sell;
    }
}
