/*
 * Shows a pageable, pull-to-refresh list of revocable orders and lets the user revoke one after a
 * confirmation dialog. The fragment holds the list, the adapter and the page counter, while
 * RevokeFgPresenter, cast from mPresenter for each call, sends the requests. initView wires the
 * list and adapter, starts the presenter's listeners and shows the loading state. onResume,
 * onRefresh and refresh then request page 1 of 15 rows, and onLoadMore requests the next page. The
 * getters hand the list view, status view, adapter and data list to whatever holds this as a
 * RevokeFgView.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.ixlelin.abc.R;
import com.ixlelin.abc.base.BaseFragment;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.adapter.RevokeAdapter;
import com.ixlelin.abc.ui.model.RevokeModel;
import com.ixlelin.abc.ui.presenter.fragment.RevokeFgPresenter;
import com.ixlelin.abc.ui.view.fragment.RevokeFgView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.dialog.CustomDialog;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class RevokeFragment extends BaseFragment implements RevokeFgView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * The same list instance goes to the adapter and out through getData, so both work on one
     * backing list.
     */
    private List<RevokeModel.LISTBean> mDatas = new ArrayList<>();
    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_revoke;
    }
    private RevokeAdapter mAdapter;
    /**
     * Current page number, counted from 1. Every fresh load resets it to 1, and each load-more
     * raises it by one.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createRevokePresenter();
    }

    protected RevokeFgPresenter createRevokePresenter() {
        return new RevokeFgPresenter(getContext());
    }

    @Override
    protected void initView(View view) {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new RevokeAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((RevokeFgPresenter) mPresenter).initListener();
        commonstatusview.showLoading();

        // Any row opens the confirmation. Row positions run one ahead of mDatas, so clicking
        // position 3 revokes mDatas[2].
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                    builder.setMessage("确定要撤单吗");
                    builder.setRelationShip(false);
                    // The positive button is labelled cancel and only dismisses. The negative one,
                    // labelled confirm, sends the revoke with the row index, type and order id.
                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();


                                }
                            });
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((RevokeFgPresenter) mPresenter).sendRevoke(position - 1,
                                            mDatas.get(position - 1).getType(),
                                            mDatas.get(position - 1).getOrderId());
                                    dialog.dismiss();

                                }
                            });
                    builder.create().show();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startId=1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1","15");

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
    public RevokeAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<RevokeModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public void onRefresh() {
        startId=1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1","15");

    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh startId is 1, so the first load-more asks for page "2" and the
        // next for "3".
        startId++;
        ((RevokeFgPresenter) mPresenter).sendRequest(String.valueOf(startId),"15");
    }

    public void refresh(){
        // Skips the request once the fragment is detached from its activity.
        if (isDetached()){
            return;
        }
        startId = 1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1","15");

    }
}
