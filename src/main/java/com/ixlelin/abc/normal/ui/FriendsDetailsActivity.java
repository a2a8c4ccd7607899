/*
 * Shows one friend's details as a paged list. initData sets up the toolbar and list, shows a
 * loading dialog and asks the presenter for page 1 for the userId taken from the launching intent.
 * The presenter answers through onSucc or onErr, which fill or extend the adapter or show an empty
 * state. Scrolling to the end calls onLoadMoreRequested, which asks for the next page after a
 * short delay.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.normal.adapter.FriendsDetailAdapter;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.loadding.UILoad;
import com.ixlelin.abc.normal.mvp.contract.MyFriendListDetailContract;
import com.ixlelin.abc.normal.mvp.presenter.MyFriendDetailListPresenterImpl;
import com.ixlelin.abc.normal.widget.BasicStatusView;

import java.util.List;

/**
 * 描述：好友详情
 */

public class FriendsDetailsActivity extends BaseActivity<MyFriendListDetailContract.MyFriendDetailListView, MyFriendDetailListPresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener,MyFriendListDetailContract.MyFriendDetailListView{
    @Bind(R.id.frienddetail_toolbar)
    CustomToolbar frienddetailToolbar;
    @Bind(R.id.friendsdetail_recycle)
    RecyclerView friendsdetailRecycle;
    private FriendsDetailAdapter adapter;
    @Bind(R.id.frienddetail_status)
    BasicStatusView frienddetailStatus;
    private UILoad loading;
    /**
     * Last page number requested; it is set to 1 in initData and grows by one for each load-more
     * request actually sent.
     */
    private int page;
    private String userId;
    @Override
    protected MyFriendDetailListPresenterImpl createPresenter() {
        return new MyFriendDetailListPresenterImpl();
    }

    @Override
    protected int getContentViewLayoutID() {
        // FriendsListActivity puts the 'userId' extra when an item is clicked; it is read here and
        // passed with every page request.
        userId =getIntent().getStringExtra("userId");
        return R.layout.v2_activity_friends_details;
    }

    @Override
    protected void initData() {
        frienddetailToolbar.title.setText("好友详情");
        frienddetailToolbar.bottomLine(true);
        frienddetailToolbar.showBlackBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendsDetailsActivity.this.finish();
            }
        });
        friendsdetailRecycle.setLayoutManager(new LinearLayoutManager(this));
        friendsdetailRecycle.setAdapter(adapter = new FriendsDetailAdapter());
        showLoading();
        page=1;
        mPresenter.requestMyFriendDetails(page,userId);
    }

    @Override
    public void onSucc(int pageNum, List<MyFriendListBean> list) {
        if (isFinishing()) {
            return;
        }
        frienddetailStatus.showContent();
        // Page 1 also closes the loading dialog opened in initData; later pages rely on the
        // adapter's load-more footer instead.
        if (pageNum == 1) {
            hideLoading();
            if (list.size() > 0) {
                adapter.setNewData(list);
            } else {
                frienddetailStatus.showEmpty("空空如也");
            }
            // Paging is switched on only when the first page holds at least 10 items; with 7 items
            // the list never asks for page 2.
            if (list.size() >= 10) {
                adapter.setOnLoadMoreListener(this, friendsdetailRecycle);
            }
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                // An empty later page ends paging, so no further requests are made.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised inside the delayed run, after the finishing check, so a request
        // dropped because the activity closed does not advance it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FriendsDetailsActivity.this.isFinishing()){
                    page = page + 1;
                    mPresenter.requestMyFriendDetails(page,userId);
                }

            }
        }, 300);
    }

    @Override
    public void onErr(int pageNum, String message) {
        if (pageNum == 1) {
            frienddetailStatus.showEmpty("空空如也");
            hideLoading();
        } else {
            // A failed later page ends paging instead of retrying.
            adapter.loadMoreEnd(true);
        }
    }
    private void showLoading() {
        if (loading == null) {
            loading = UILoad.using(this);
        }
        loading.show();
    }

    private void hideLoading() {
        if (!isFinishing() && loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when nothing was dismissed, so the next showLoading builds a fresh dialog.
        loading = null;
    }

}
