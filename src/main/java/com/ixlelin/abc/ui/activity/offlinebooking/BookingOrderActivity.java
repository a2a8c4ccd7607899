/*
 * Lists the user's offline bookings in a pull-to-refresh list whose loading is handled by
 * BookingListPresenter. The activity hands the list and status views to the presenter through the
 * OrderListView getters and keeps the current page in startId. Each onResume resets the presenter
 * and reloads page 1. Refresh also returns to page 1, and load-more requests the next page.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.BookingListPresenter;
import com.ixlelin.abc.ui.view.activity.OrderListView;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

/**
 * 描述：我的线下预订列表
 */
public class BookingOrderActivity extends BaseActivity implements OrderListView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * 1-based page number. For example, after a resume and two load-mores it is 3.
     */
    private int startId = 1;
    /**
     * Static, so it is shared by all instances; initData assigns it and onDestroy sets it to null.
     */
    public static Handler handler;


    @Override
    protected BasePresenter createPresenter() {
        // The casts to BookingListPresenter elsewhere depend on this returning that type.
        return createListPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    protected BookingListPresenter createListPresenter() {
        return new BookingListPresenter(this);
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((BookingListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so successive load-mores ask for pages 2, 3 and so on.
        startId = startId + 1;
        ((BookingListPresenter) mPresenter).sendRequest(String.valueOf(startId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BookingListPresenter) mPresenter).init();
        // Resetting the page here keeps later load-more requests in step with the reload of page
        // 1.
        startId = 1;
        ((BookingListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
        }
    }

}
