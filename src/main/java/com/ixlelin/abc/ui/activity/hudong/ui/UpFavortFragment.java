/*
 * Shows a paged favourite list with pull-to-refresh and load-more, on the same layout
 * CommentFragment uses. createPresenter supplies the presenter, and initView hooks the list's
 * callbacks to this fragment before requesting page 1. Refresh resets and load-more advances the
 * startId counter, which is sent to the presenter as a string; the HudongFgView getters expose the
 * list and status view.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.view.View;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.hudong.presenter.UpFavortFgPresenter;
import com.ixlelin.abc.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class UpFavortFragment extends BaseFragment implements HudongFgView,GruySmoothListView.ISmoothListViewListener{
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Page last requested; the initial 1 matches the request made in initView.
     */
    private int startId=1;
    @Override
    protected BasePresenter createPresenter() {
        return newUpFavortPresenter();
    }
    /**
     * Overridable, but it must return an UpFavortFgPresenter, since initView and the list
     * callbacks cast mPresenter to that type.
     */
    protected UpFavortFgPresenter newUpFavortPresenter() {
        return new UpFavortFgPresenter(getActivity());
    }
    @Override
    protected void initView(View view) {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        ((UpFavortFgPresenter) mPresenter).initListener();
        ((UpFavortFgPresenter) mPresenter).sendRequest("1");
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_hudong;
    }

    @Override
    public void onRefresh() {
        // A refresh returns to page 1, so the following load-more resumes at page 2.
        startId=1;
        ((UpFavortFgPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        // Incremented before use: starting at 1, two load-mores send "2" then "3".
        startId++;
        ((UpFavortFgPresenter) mPresenter).sendRequest(startId+"");
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }
}
