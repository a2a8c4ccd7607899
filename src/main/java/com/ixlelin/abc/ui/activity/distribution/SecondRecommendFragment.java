/*
 * Second page of the reward pager. It uses the same layout and adapter as the first page but is
 * fed by queryUserBranchTwo. initView registers the view for pager position 1 when a pager was
 * given, attaches a new adapter and sends the request. A successful, non-empty reply is appended
 * and redrawn. A failed request, a non-"0" status or an empty or missing list shows the status
 * view's empty state instead.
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

public class SecondRecommendFragment extends BaseFragment {

    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.list)
    ListViewForScrollView list;
    /**
     * This is null after the fragment is recreated through the no-argument constructor, and then
     * no view is registered for position 1.
     */
    private CustomViewPager vp;
    private RecommendListAdapter recommendListAdapter;

    @SuppressLint("ValidFragment")
    public SecondRecommendFragment(CustomViewPager vp) {
        this.vp = vp;
    }

    public SecondRecommendFragment() {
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
            // Position 1 must match this fragment's index in the activity's fragment list.
            vp.setObjectForPosition(view, 1);
        }
        recommendListAdapter = new RecommendListAdapter(getActivity());
        list.setAdapter(recommendListAdapter);
        loadSecondRecommend();
    }

    void loadSecondRecommend() {
        addSubscription(RequestNormalService.normalApi.queryUserBranchTwo("1","100"), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel branchsModel) {
                // All four conditions must hold for data to be shown. If any one fails, the empty
                // view is shown, and that includes the case of a null adapter.
                if ("0".equals(branchsModel.getSTATUS())&&branchsModel.getLIST()!=null&&branchsModel.getLIST().size()>0&&recommendListAdapter!=null){
                    recommendListAdapter.setData(branchsModel.getLIST());
                    recommendListAdapter.notifyDataSetChanged();
                }else{
                    commonstatusview.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code and message are dropped, so the user sees only the empty state.
                commonstatusview.showEmpty();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
