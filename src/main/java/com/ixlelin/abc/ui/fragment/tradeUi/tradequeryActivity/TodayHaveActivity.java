/*
 * Shows a paged list of HaveDelegateModel.LISTBean rows requested with empty start and end dates.
 * It uses the same QueryHavePresenter and QueryHaveAdapter as HistoryHaveActivity but has no date
 * pickers. initData connects the list's refresh and load-more callbacks to this activity and sets
 * the adapter on mDatas. It then calls initListener, shows the loading state and requests page one
 * of 15 rows. startId then tracks the page for later loads.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.QueryHaveAdapter;
import com.ixlelin.abc.ui.model.HaveDelegateModel;
import com.ixlelin.abc.ui.presenter.activity.QueryHavePresenter;
import com.ixlelin.abc.ui.view.activity.QueryHaveView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class TodayHaveActivity extends BaseActivity implements QueryHaveView,GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private QueryHaveAdapter mAdapter;
    /**
     * The same list object is passed to QueryHaveAdapter and returned by getData.
     */
    private List<HaveDelegateModel.LISTBean> mDatas = new ArrayList<>();
    private int startId=1;

    @Override
    protected BasePresenter createPresenter() {
        return newQueryHavePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_today_have;
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryHaveAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryHavePresenter)mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryHavePresenter)mPresenter).sendRequest("1","15", "","");
    }

    protected QueryHavePresenter newQueryHavePresenter(){
        return new QueryHavePresenter(mBaseContext);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(TodayHaveActivity.this);
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public QueryHaveAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<HaveDelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public TextView getStartView() {
        return null;
    }

    @Override
    public TextView getEndView() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging to page one.
        startId=1;
        ((QueryHavePresenter) mPresenter).sendRequest("1","15", "","");
    }

    @Override
    public void onLoadMore() {
        // startId is raised before the request, so the first load-more after the initial page asks
        // for "2", then "3".
        startId++;
        ((QueryHavePresenter) mPresenter).sendRequest(String.valueOf(startId),"15", "","");
    }
}
