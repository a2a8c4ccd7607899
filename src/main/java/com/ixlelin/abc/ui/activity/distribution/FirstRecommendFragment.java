/*
 * First page of the reward pager, listing the users returned by queryUserBranchOne. initView
 * registers the fragment's view with the pager for position 0 when a pager was passed in, attaches
 * a new RecommendListAdapter and sends the request. A successful, non-empty reply is appended to
 * the adapter and redrawn. A failed, empty or non-"0" reply changes nothing on screen.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.model.BranchsModel;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.CustomViewPager;
import com.ixlelin.abc.widget.ListViewForScrollView;

public class FirstRecommendFragment extends BaseFragment {

    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.list)
    ListViewForScrollView list;
    /**
     * The pager that hosts this page. It is null when the no-argument constructor was used, as
     * when the system recreates the fragment, and then no view is registered.
     */
    private CustomViewPager vp;
    private RecommendListAdapter recommendListAdapter;

    @SuppressLint("ValidFragment")
    public FirstRecommendFragment(CustomViewPager vp) {
        this.vp = vp;
    }

    public FirstRecommendFragment() {
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.distribution_recommend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        if (vp != null) {
            vp.setObjectForPosition(view, 0);
        }
        recommendListAdapter = new RecommendListAdapter(getActivity());
        list.setAdapter(recommendListAdapter);
        loadFirstRecommend();
    }

    void loadFirstRecommend() {
        // The arguments are fixed, so each initView sends the same request.
        addSubscription(RequestNormalService.normalApi.queryUserBranchOne("1","100"), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel branchsModel) {
                // setData appends rather than replaces, so the list grows by whatever each
                // successful reply carries.
                if ("0".equals(branchsModel.getSTATUS())&&branchsModel.getLIST()!=null&&branchsModel.getLIST().size()>0&&recommendListAdapter!=null){
                    recommendListAdapter.setData(branchsModel.getLIST());
                    recommendListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }
}
