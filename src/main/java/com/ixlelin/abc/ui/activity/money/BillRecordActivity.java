/*
 * Shows a paged list of bill records that a presenter fills, with pull-to-refresh, load-more and a
 * filter popup that chooses a record type. Two fields carry the query: startId is the page last
 * requested and type is the filter code. Every path that starts over resets startId to 1 and sends
 * page "1" with the current type, while load-more raises startId and asks for the next page. The
 * presenter reaches the list, the status view and the red-packet row through the BillRecordView
 * getters.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.redpacket.RedTotalRecordActivity;
import com.ixlelin.abc.ui.presenter.activity.BillRecordPresenter;
import com.ixlelin.abc.ui.view.activity.BillRecordView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.RecordPopupWindow;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class BillRecordActivity extends BaseActivity implements BillRecordView, RecordPopupWindow.AllListener,RecordPopupWindow.OrderListener
        ,RecordPopupWindow.TradeListener,RecordPopupWindow.RechargeListener
        ,RecordPopupWindow.ShareListener,RecordPopupWindow.RedListener,GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.shaixuan)
    LinearLayout shaixuan;
    @Bind(R.id.red_record_total)
    LinearLayout redRecordTotal;
    /**
     * Page number of the last request. It is 1 after a reset, then becomes 2, 3 and so on as the
     * user scrolls down.
     */
    private int startId=1;
    /**
     * Filter code sent with each request: "0" for all, and "1" to "5" as set by the popup
     * listeners. It is kept across paging and refresh.
     */
    private String type="0";


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_billrecord;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        // Refresh and load-more events from the list come back to onRefresh and onLoadMore below.
        contentView.setSmoothListViewListener(this);
        ((BillRecordPresenter) mPresenter).init();
    }

    protected BillRecordPresenter buildPresenter() {
        return new BillRecordPresenter(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        startId=1;
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return to the screen, so the list reloads from page
        // 1 each time and keeps the current filter.
        startId=1;
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // startId is raised before the request is sent: after a reset to 1, two load-mores send
        // "2" and then "3".
        startId++;
        ((BillRecordPresenter) mPresenter).sendRequest(String.valueOf(startId),type);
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
    public LinearLayout getRedLinear() {
        return redRecordTotal;
    }

    @OnClick({R.id.ll_backimg, R.id.red_record_total, R.id.shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.red_record_total:
                Intent intent=new Intent();
                intent.setClass(this, RedTotalRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.shaixuan:
                // A new popup is built on each tap, and this activity registers as all six of its
                // listeners, so each choice lands in one of the methods below.
                RecordPopupWindow recordPopupWindow=new RecordPopupWindow(this);
                recordPopupWindow.setmAlllistener(this);
                recordPopupWindow.setmOrderListener(this);
                recordPopupWindow.setmTradeListener(this);
                recordPopupWindow.setmRechargeListener(this);
                recordPopupWindow.setmShareListener(this);
                recordPopupWindow.setmRedListener(this);
                // The offsets are given in dp and converted to whole pixels. On a screen with
                // density 2.0, 10dp and 75dp become 20 px from the right edge and 150 px from the
                // top.
                recordPopupWindow.showAtLocation(shaixuan, Gravity.RIGHT|Gravity.TOP,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics()));
                break;
        }
    }

    @Override
    public void allListener() {
        // Each filter method below follows the same steps: restart at page 1, set its own type
        // code, show the loading state, and request the first page.
        startId=1;
        type="0";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    public void orderListener() {
        startId=1;
        type="1";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    public void tradeListener() {
        startId=1;
        type="2";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    public void rechargeListener() {
        startId=1;
        type="3";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    public void shareListener() {
        startId=1;
        type="4";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }

    @Override
    public void redListener() {
        startId=1;
        type="5";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1",type);
    }
}
