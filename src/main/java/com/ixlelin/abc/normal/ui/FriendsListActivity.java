/*
 * Shows the user's friends as a paged list and opens FriendsDetailsActivity for a tapped friend.
 * initData sets up the toolbar, list and click handling, shows a loading dialog and asks the
 * presenter for page 1. The presenter replies through onSucc or onErr, and onLoadMoreRequested
 * fetches each following page after a short delay. The page field holds the last page requested
 * and is shared by these callbacks.
 */
package com.ixlelin.abc.normal.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.normal.adapter.FriendsListAdapter;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.loadding.UILoad;
import com.ixlelin.abc.normal.mvp.contract.MyFriendListContract;
import com.ixlelin.abc.normal.mvp.presenter.MyFriendListPresenterImpl;
import com.ixlelin.abc.normal.widget.BasicStatusView;

import java.util.List;

/**
 * 描述：好友列表页面
 */

public class FriendsListActivity extends BaseActivity<MyFriendListContract.MyFriendListView, MyFriendListPresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener,MyFriendListContract.MyFriendListView{

    @Bind(R.id.friends_recycle)
    RecyclerView friendsRecycle;
    @Bind(R.id.friends_toolbar)
    CustomToolbar friendsToolbar;
    @Bind(R.id.friends_statusview)
    BasicStatusView statusview;
    private FriendsListAdapter adapter;
    private UILoad loading;
    /**
     * Last page requested; reset to 1 in initData and raised by one in each load-more run that
     * sends a request.
     */
    private int page;

    @Override
    protected void initData() {
        friendsToolbar.showWhiteBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendsListActivity.this.finish();
            }
        });
        friendsToolbar.title.setTextColor(Color.WHITE);
        friendsToolbar.title.setText("好友列表");
        friendsRecycle.setLayoutManager(new LinearLayoutManager(this));
        friendsRecycle.setAdapter(adapter=new FriendsListAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The item is read from the activity's adapter field rather than the callback
                // parameter, and a null item opens nothing.
                MyFriendListBean bean= (MyFriendListBean) FriendsListActivity.this.adapter.getItem(i);
                if (bean != null){
                    // The friend's userId travels as the 'userId' extra that
                    // FriendsDetailsActivity reads to load its list.
                    FriendsListActivity.this.startActivity(new Intent(FriendsListActivity.this,FriendsDetailsActivity.class).putExtra("userId",bean.userId));
                }
            }
        });
        showLoading();
        page=1;
        mPresenter.requestMyFriends(page);
    }

    @Override
    public void onSucc(int pageNum, List<MyFriendListBean> list) {
        if (isFinishing()) {
            return;
        }
        // showContent runs first so that an empty first page can then replace it with the empty
        // image.
        statusview.showContent();
        if (pageNum == 1) {
            hideLoading();
            if (list.size() > 0) {
                adapter.setNewData(list);
            } else {
                statusview.showEmpty(R.mipmap.v2_icon_empty1);
            }
            // Load-more is registered only when page 1 returns at least 10 friends; a first page
            // of 9 leaves paging off.
            if (list.size() >= 10) {
                adapter.setOnLoadMoreListener(this, friendsRecycle);
            }
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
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
        // Nulled unconditionally so a later showLoading creates a new dialog instead of reusing a
        // dismissed one.
        loading = null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 300 ms and skips the request if the activity is finishing, so page only grows when
        // a request is sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FriendsListActivity.this.isFinishing()){
                    page = page + 1;
                    mPresenter.requestMyFriends(page);
                }

            }
        }, 300);
    }

    @Override
    public void onErr(int pageNum, String message) {
        if (pageNum == 1) {
            statusview.showEmpty(R.mipmap.v2_icon_empty1);
            hideLoading();
        } else {
            // A failed later page ends load-more, so the list keeps only what was already loaded.
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected MyFriendListPresenterImpl createPresenter() {
        return new MyFriendListPresenterImpl();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.v2_activity_friends_list;
    }
    @Override
    public void styleBar() {
        super.styleBar();
        // The ImmersionBar instance is kept in the inherited imm field after super.styleBar has
        // run.
        imm = ImmersionBar.with(this);
        imm.init();
    }
}
