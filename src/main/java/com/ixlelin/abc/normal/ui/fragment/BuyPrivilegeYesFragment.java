/*
 * Pages privilege items into a list. instance() stores a page number and the first page's list in
 * the arguments, createViewLayoutId reads them back, and initView passes them to getReqData.
 * getReqData is also the view callback through which the presenter delivers later pages, which
 * onLoadMoreRequested asks for by raising page. Page 0 shows nothing, page 1 fills the list or
 * shows the empty state, and higher pages append rows or end loading more.
 */
package com.ixlelin.abc.normal.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.syroza.Logger;
import cn.syroza.adapter.BaseQuickAdapter;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.normal.adapter.BuyPrivilegesAdapter;
import com.ixlelin.abc.normal.bean.PriviegListBean;
import com.ixlelin.abc.normal.bean.PriviegObjBean;
import com.ixlelin.abc.normal.mvp.contract.BuyPrivieglesContract;
import com.ixlelin.abc.normal.mvp.presenter.BuyPrivieglesPresenterImpl;
import com.ixlelin.abc.widget.CommonStatusView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuyPrivilegeYesFragment
        extends BaseFragment<BuyPrivieglesContract.BuyPrivieglesView, BuyPrivieglesPresenterImpl>
        implements BaseQuickAdapter.RequestLoadMoreListener, BuyPrivieglesContract.BuyPrivieglesView {

    private RecyclerView recyclerView;
    private BuyPrivilegesAdapter adapter;
    private CommonStatusView statusView;
    /**
     * Number of the last page requested or shown; 0 means getReqData leaves the screen as it is.
     */
    private int page;

    public List<PriviegListBean> list;

    @Override
    protected int createViewLayoutId() {
        // getArguments() is non-null only when the fragment is made through instance(). The page
        // number and the first page's list travel in the Bundle.
        Bundle bundle = getArguments();
        page = bundle.getInt("page", 0);
        list = (List<PriviegListBean>) bundle.getSerializable("list");
        return R.layout.fragment_buyprivilege_yes;
    }

    @Override
    protected BuyPrivieglesPresenterImpl createPresenter() {
        return new BuyPrivieglesPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        statusView = (CommonStatusView) view.findViewById(R.id.buyyes_status);
        recyclerView = (RecyclerView) view.findViewById(R.id.buyyes_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new BuyPrivilegesAdapter());
        // A null list is replaced by an empty one, so page 1 without data shows the empty state
        // instead of failing on list.size().
        getReqData(page, null, list == null ? new ArrayList<PriviegListBean>() : list);
    }

    @Override
    public void getReqData(int page, PriviegObjBean data, List<PriviegListBean> list) {
        Logger.e("====page:" + page);
        // Returns before showContent, so the status view keeps whatever state the layout gave it.
        if (page == 0) {
            return;
        }
        statusView.showContent();
        if (page == 1) {
            if (list.size() > 0) {
                adapter.setNewData(list);
                // The load-more listener is attached only after a non-empty first page, so later
                // pages are never requested when page 1 is empty.
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                statusView.showEmpty();
            }
        } else {
            // A later page with rows, e.g. page 3 with ten items, is appended and the loading
            // ends; an empty page ends loading more.
            if (list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void rechargeStatus(String type, String price) {

    }

    @Override
    public void onLoadMoreRequested() {
        // After a 300 ms delay the request is skipped if the fragment has been detached; otherwise
        // page is raised before the call, so after page 1 the presenter is asked for page 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                page++;
                mPresenter.request(page);
            }
        }, 300);
    }

    @Override
    public void getReqDataErr(int page, String msg) {
        // On error loading more ends, and page keeps the value it was raised to.
        adapter.loadMoreEnd();
    }

    public static BuyPrivilegeYesFragment instance(int page, List<PriviegListBean> list) {
        BuyPrivilegeYesFragment fragment = new BuyPrivilegeYesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        // Like the other fragment, the list is kept in the field and in the Bundle; the cast needs
        // a Serializable list.
        fragment.list = list;
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }
}
