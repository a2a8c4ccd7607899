/*
 * Shows a paged list of bill records fetched from normalApi.newOrderRecord, 15 rows per request,
 * and opens RecordDetailActivity for the row the user taps. init must run before sendRequest,
 * because the adapter that sendRequest's callbacks notify is created only in init. The presenter
 * and BillRecordListAdapter share the same list, so the on-screen rows change only when this list
 * is edited and notifyDataSetChanged is called. A pageFlag of "1" replaces the rows and any other
 * value appends to them. A STATUS of "3" leads either to an automatic re-login and repeat of the
 * request, or to LoginActivity.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.money.BillRecordActivity;
import com.ixlelin.abc.ui.activity.money.RecordDetailActivity;
import com.ixlelin.abc.ui.adapter.BillRecordListAdapter;
import com.ixlelin.abc.ui.model.OrderRecordModel;
import com.ixlelin.abc.ui.view.activity.BillRecordView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BillRecordPresenter extends BasePresenter<BillRecordView> {

    /**
     * The adapter is given this same list object in init, so clearing or appending here is how the
     * displayed rows change.
     */
    private List<OrderRecordModel.LISTBean> list = new ArrayList<>();

    private Context mContext;

    private BillRecordListAdapter adapter;

    public BillRecordPresenter(Context activity) {
        this.mContext = activity;
    }

    /**
     * Holds the record type filter of the latest request. It starts as "0" and each sendRequest
     * overwrites it, so the retry button repeats the last filter used.
     */
    private String mType = "0";

    public void init() {
        adapter = new BillRecordListAdapter(mContext, list);
        getView().getListView().setAdapter(adapter);
        getView().getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions are shifted by one relative to the data
                if (list.get(position - 1) != null) {
                    // Every extra is read from the same row, and the detail screen reads them back
                    // by these keys.
                    Intent intent = new Intent();
                    intent.putExtra("Type", list.get(position - 1).getType());
                    intent.putExtra("bankType", list.get(position - 1).getBankCardType());
                    intent.putExtra("bankId", list.get(position - 1).getBankCard());
                    intent.putExtra("owner", list.get(position - 1).getBankOwner());
                    intent.putExtra("date", list.get(position - 1).getRecordTradeDate());
                    intent.putExtra("money", list.get(position - 1).getMarketValue());
                    intent.putExtra("recordStatus", list.get(position - 1).getRecordStatus());
                    intent.putExtra("freeRate", list.get(position - 1).getFeeRate());
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("recordId", list.get(position - 1).getRecordId());
                    intent.putExtra("picture", list.get(position - 1).getPicture());
                    intent.putExtra("recordType", list.get(position - 1).getRecordType());
                    // Falls back to a fixed default title when the row has none, so the detail
                    // screen never receives a null title.
                    intent.putExtra("title", list.get(position - 1).getTitle() == null ? "人家送钱,我送时间" : list.get(position - 1).getTitle());
                    intent.setClass(getActivity(), RecordDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                // A retry always restarts from the first page, using the stored type.
                sendRequest("1", mType);
            }
        });
    }


    /**
     * pageFlag "1" fetches the first page and replaces the list, while any other value appends the
     * next page. The page size is fixed at "15".
     */
    public void sendRequest(String pageFlag, String mType) {
        this.mType = mType;
        addSubscription(normalApi.newOrderRecord(pageFlag, "15", this.mType), new RequestCallBack<OrderRecordModel>() {

            @Override
            public void onSuccess(OrderRecordModel data) {

                // The content view is shown before STATUS is checked, so the loading or error view
                // goes away even when the server reports a failure status.
                getView().getStatusView().showContent();
                if ("0".equals(data.getSTATUS())) {
                    if (data.getLIST().size() > 0) {
                        // For example, a refresh that returns 15 rows clears the list and adds
                        // those 15; a later page of 15 grows the list to 30.
                        if ("1".equals(pageFlag)) {
                            list.clear();
                        }
                        list.addAll(data.getLIST());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears stale rows and shows the empty view; an empty
                        // later page only shows an end-of-list toast.
                        if ("1".equals(pageFlag)) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    }
                } else if ("3".equals(data.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(pageFlag, BillRecordPresenter.this.mType);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", BillRecordActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Any other status shows the server's message and leaves the list unchanged.
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                // Connectivity decides whether the failure is shown as a general error or as no
                // network.
                if (NetConnectedUtils.isConnected(mContext)) {
                    getView().getStatusView().showError();
                } else {
                    getView().getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // onFinish stops whichever pull gesture started this request: refresh for the
                // first page, load-more otherwise.
                if ("1".equals(pageFlag)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }
        });
    }
}
