/*
 * Shows a paged booking list from normalApi.queryOrderList, 10 rows per request, through
 * BookingListAdapter, and opens OrderDetailActivity with the tapped booking's id. The adapter's
 * OrderNotify callback and the retry button both reload the first page through sendRequest.
 * pageFlag "1" replaces the list and other values append to it. Non-success statuses and network
 * failures are shown the same way as an empty result, except that STATUS "3" may trigger
 * auto-login.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.offlinebooking.OrderDetailActivity;
import com.ixlelin.abc.ui.adapter.BookingListAdapter;
import com.ixlelin.abc.ui.model.BookingListModel;
import com.ixlelin.abc.ui.view.activity.OrderListView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingListPresenter extends BasePresenter<OrderListView> {

    /**
     * Handed to the adapter with setData after each non-empty load, not at construction.
     */
    private List<BookingListModel.LISTBean> list = new ArrayList<>();

    private Context mContext;

    private BookingListAdapter adapter;

    public BookingListPresenter(Context context) {
        this.mContext = context;
    }

    public void init(){
        // The adapter is built from getActivity() rather than the stored context, and it is
        // created only here, so init must precede sendRequest.
        adapter = new BookingListAdapter(getActivity());
        // When the adapter reports a change through OrderNotify, the first page is fetched again,
        // which replaces the current rows.
        adapter.setmListener(new BookingListAdapter.OrderNotify() {
            @Override
            public void notifyListener() {
                sendRequest("1");
            }
        });
        getView().getListView().setAdapter(adapter);

        getView().getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // list positions are shifted by one relative to the data
                if (list.get(position - 1) != null) {
                    Intent intent = new Intent();
                    // Only the booking id is passed, and fromOrderList tells the detail screen
                    // where it was opened from.
                    intent.putExtra("orderId", list.get(position - 1).getBookingId());
                    intent.putExtra("fromOrderList", true);
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                sendRequest("1");
            }
        });
    }

    /**
     * pageFlag "1" requests the first page and any other value the next one. The page size is
     * fixed at "10".
     */
    public void sendRequest(String pageFlag){
        addSubscription(normalApi.queryOrderList(pageFlag, "10"), new RequestCallBack<BookingListModel>() {
            @Override
            public void onSuccess(BookingListModel data) {
                getView().getStatusView().showContent();
                if ("0".equals(data.getSTATUS())) {
                    if (data.getLIST().size() > 0) {
                        if ("1".equals(pageFlag)) {
                            list.clear();
                        }
                        // Appends the page, then re-hands the whole list to the adapter before
                        // notifying it.
                        list.addAll(data.getLIST());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        if ("1".equals(pageFlag)) {
                            // Shows the empty view but leaves the existing rows in the list as
                            // they were.
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    }
                }else if("3".equals(data.getSTATUS())){
                    // Re-requests the same page only when logged in and auto-login is allowed;
                    // otherwise this status changes nothing on screen.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(pageFlag);
                                }
                            });
                        }
                    }
                }else{
                    // Any other status is handled like an empty result: the empty view on the
                    // first page, an end-of-list toast on later pages.
                    if ("1".equals(pageFlag)) {
                        getView().getStatusView().showEmpty();
                    } else {
                        ToastUtils.showShort(mContext, "到底啦~");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failures reuse the same empty-or-toast handling, so no error or
                // no-network view appears here.
                if ("1".equals(pageFlag)) {
                    getView().getStatusView().showEmpty();
                } else {
                    ToastUtils.showShort(mContext, "到底啦~");
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull gesture that matches the page requested.
                if ("1".equals(pageFlag)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }
        });
    }

}
