/*
 * A picker screen that loads the full depository list once in initData and shows it. Tapping a row
 * marks it as chosen and returns its avatar, code, order number and name as extras with RESULT_OK,
 * then removes the screen. The status view moves from loading to content, empty, error or
 * no-network depending on the response.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.adapter.DepositorySendRedAdapter;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.List;

public class SelectDespositionActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    private DepositorySendRedAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; every change is followed by notifyDataSetChanged.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<DepositoryModel.LISTBean>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_selectdesposition;
    }

    @Override
    protected void initData() {
        mAdapter = new DepositorySendRedAdapter(SelectDespositionActivity.this, mDatas, R.layout.listview_item_reddesposition);
        contentView.setAdapter(mAdapter);

        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepositoryModel.LISTBean model = mDatas.get(position);
                // Clears the flag on every row, then sets it on the tapped row, so only one row
                // has it set.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setShowBootom(false);
                }
                model.setShowBootom(true);
                mAdapter.notifyDataSetChanged();

                // The caller reads the keys "head", "code", "haveNum" and "name"; "haveNum"
                // carries the buyer order number.
                Intent intent = new Intent();
                intent.putExtra("head", model.getInvestorsAvatar());
                intent.putExtra("code", model.getInvestorsCode());
                intent.putExtra("haveNum", model.getBuyerOrderNum());
                intent.putExtra("name", model.getInvestorsName());
                // The result is set before the activity is removed, because a result set after the
                // activity has finished is not delivered.
                SelectDespositionActivity.this.setResult(RESULT_OK, intent);
                ActivityManager.removeActivity(SelectDespositionActivity.this);
            }
        });
        // The loading state is shown until one of the callbacks replaces it.
        commonstatusview.showLoading();
        addSubscription(RequestNormalService.normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
            @Override
            public void onSuccess(DepositoryModel model) {
                // Content is shown first; the empty or error state below can then replace it.
                commonstatusview.showContent();
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        // Clearing before adding makes a repeated load replace the rows instead of
                        // duplicating them.
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                        }
                        mDatas.addAll(model.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    // The error view appears only when nothing has been loaded yet; the server
                    // message is shown as a toast either way.
                    if (mDatas.size() == 0) {
                        commonstatusview.showError();
                    }
                    ToastUtils.showShort(SelectDespositionActivity.this, model.getMSG());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // Connectivity decides between the generic error state and the no-network state.
                if (NetConnectedUtils.isConnected(SelectDespositionActivity.this)) {
                    commonstatusview.showError();
                } else {
                    commonstatusview.showNoNetwork();
                }
            }
        });
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        ActivityManager.removeActivity(SelectDespositionActivity.this);
    }
}
