/*
 * Shows a paged list of DelegateModel.LISTBean rows, requested with empty start and end dates, and
 * offers a revoke dialog for rows whose order status is "0" or "4". initData wires the list's
 * refresh and load-more callbacks to this activity and puts the adapter on mDatas. It then calls
 * the presenter's initListener, shows the loading state and asks for page one of 15 rows. Refresh
 * and load-more reuse the same request with startId as the page number. A confirmed revoke hands
 * the row's index, type and order id to the presenter.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.QueryDelegateAdapter;
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.ui.presenter.activity.QueryDelegatePresenter;
import com.ixlelin.abc.ui.view.activity.QueryDelegateView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class TodayDelegateActivity extends BaseActivity implements QueryDelegateView,GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private QueryDelegateAdapter mAdapter;
    /**
     * The same list object is given to QueryDelegateAdapter and returned by getData, and the item
     * click handler indexes into it.
     */
    private List<DelegateModel.LISTBean> mDatas = new ArrayList<>();
    private int startId=1;

    @Override
    protected BasePresenter createPresenter() {
        return newQueryDelegatePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_today_delegate;
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryDelegateAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryDelegatePresenter)mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryDelegatePresenter)mPresenter).sendRequest("1","15", "","");
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The clicked position is shifted down by one before indexing mDatas, so position
                // 1 maps to the first row. Only rows whose order status is "0" or "4" open the
                // dialog, and other rows do nothing.
                if ("0".equals(mDatas.get(position - 1).getOrderStatus())||"4".equals(mDatas.get(position - 1).getOrderStatus())) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(TodayDelegateActivity.this);
                    builder.setMessage("确定要撤单吗");
                    builder.setRelationShip(false);
                    // The positive button only dismisses the dialog. The revoke request is sent
                    // from the negative button.
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {

                                // Passes the data index position - 1 together with that row's type
                                // and order id to sendRevoke, then closes the dialog.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((QueryDelegatePresenter)mPresenter).sendRevoke(position-1,mDatas.get(position - 1).getType(),mDatas.get(position - 1).getOrderId());
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        });
    }

    protected QueryDelegatePresenter newQueryDelegatePresenter(){
        return new QueryDelegatePresenter(mBaseContext);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(TodayDelegateActivity.this);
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
    public QueryDelegateAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<DelegateModel.LISTBean> getData() {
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
        // Refresh restarts at page one. Load-more raises startId first, so the first load-more
        // requests page "2".
        startId=1;
        ((QueryDelegatePresenter) mPresenter).sendRequest("1","15", "","");
    }

    @Override
    public void onLoadMore() {
        startId++;
        ((QueryDelegatePresenter) mPresenter).sendRequest(String.valueOf(startId),"15", "","");
    }
}
