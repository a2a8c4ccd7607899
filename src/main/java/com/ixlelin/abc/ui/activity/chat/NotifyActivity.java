/*
 * Shows a paged list of notifications fetched from RequestNormalService ten at a time, and opens a
 * different screen for each item type when a row is tapped. initData wires the list, adapter and
 * click handlers, then loads page 1. Pull-to-refresh, load-more and the status view's retry all
 * lead into queryList, which reads the shared startId page counter. The response callback uses the
 * same counter to decide whether to replace or append rows and which list indicator to stop, so
 * startId must be set before each queryList call.
 */
package com.ixlelin.abc.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.PreDetailActivity;
import com.ixlelin.abc.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.abc.ui.adapter.NotifyAdapter;
import com.ixlelin.abc.ui.model.NotifyModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：通知列表
 */

public class NotifyActivity extends BaseActivity implements GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * One-based page index sent to the server; each load-more advances it by one.
     */
    private int startId = 1;
    private NotifyAdapter adapter;
    /**
     * Backing data for the adapter; queryList changes it in place and then notifies the adapter,
     * so this same instance must be kept.
     */
    private List<NotifyModel.LISTBean> list = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: requests go straight to RequestNormalService from queryList.
        return null;
    }

    @Override
    protected void initData() {
        // Resets the stored counter keyed by "JpushNum" plus the saved userId to 0 each time the
        // screen opens.
        PrefsUtils.INSTANCE.putInt("JpushNum" + PrefsUtils.INSTANCE.get("userId", ""), 0);
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        adapter=new NotifyAdapter(this,list,R.layout.listview_item_notify);
        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // Row positions are one ahead of list indices, so position 1 reads list item 0.
                // Type "1" opens a web view with the notice URL and title, while "2" and "3" send
                // name and code to DetailsActivity and PreDetailActivity.
                if ("1".equals(list.get(position-1).getType())){
                    intent.putExtra("roadlineThemeUrl", list.get(position - 1).getNoticeFtpUrl());
                    intent.putExtra("roadlineTitle", list.get(position - 1).getNoticeTitle());
                    intent.putExtra("roadlineThemeTitle", "通知");
                    intent.setClass(NotifyActivity.this, InformationWebViewActivity.class);
                    startActivity(intent);
                }else if ("2".equals(list.get(position-1).getType())){
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("code", list.get(position - 1).getCode());
                    intent.setClass(NotifyActivity.this, DetailsActivity.class);
                    startActivity(intent);
                }else if ("3".equals(list.get(position-1).getType())){
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("code", list.get(position - 1).getCode());
                    intent.setClass(NotifyActivity.this, PreDetailActivity.class);
                    startActivity(intent);
                }else if ("4".equals(list.get(position-1).getType())){
                    // Type "4" opens DetailsActivity with isSelected "1" only when the name is
                    // non-empty and the code is not "0"; otherwise the tap does nothing, as with
                    // any other type.
                    if (!"".equals(list.get(position - 1).getName())&&!"0".equals(list.get(position - 1).getCode())){
                        intent.putExtra("name", list.get(position - 1).getName());
                        intent.putExtra("code", list.get(position - 1).getCode());
                        intent.putExtra("isSelected","1");
                        intent.setClass(NotifyActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The loading view stays up until onSuccess calls showContent or onFailure shows an error
        // view.
        commonstatusview.showLoading();
        queryList();
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                startId = 1;
                queryList();
            }
        });
    }

    @OnClick(R.id.ll_backimg)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_backimg) {
            ActivityManager.removeActivity(this);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gonggao;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        queryList();
    }

    @Override
    public void onLoadMore() {
        // Advances before querying, e.g. from page 2 to 3; onFinish then sees startId above 1 and
        // stops the load-more indicator.
        startId++;
        queryList();
    }

    private void queryList() {
        // Requests page startId with a page size of "10"; the callback is registered through
        // addSubscription.
        addSubscription(
                RequestNormalService.normalApi.getNotifyList(String.valueOf(startId),"10"),
                new RequestCallBack<NotifyModel>() {
                    @Override
                    public void onSuccess(NotifyModel myAttentionModel) {
                        commonstatusview.showContent();
                        // STATUS "0" carries rows: page 1 replaces the list and later pages
                        // append, e.g. page 2 adds rows 11 to 20 after the first ten.
                        if ("0".equals(myAttentionModel.getSTATUS())) {
                            if (myAttentionModel.getLIST().size() > 0) {
                                if (startId == 1) {
                                    list.clear();
                                }
                                list.addAll(myAttentionModel.getLIST());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page 1 switches to the empty view; an empty later page
                                // only shows a toast.
                                if (startId == 1) {
                                    commonstatusview.showEmpty();
                                } else
                                    ToastUtils.showShort(NotifyActivity.this, "到底啦~");
                            }

                        } else if ("3".equals(myAttentionModel.getSTATUS())){
                            // 自动登陆
                            if (MyApplication.getInstance().isLogin()&& AutoLogin.INSTANCE.autoLoginAlbe()){
                                // STATUS "3" starts an automatic login when the user is logged in
                                // and AutoLogin allows it, and its callback repeats queryList with
                                // the unchanged startId; if either check fails, nothing more
                                // happens for this response.
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        queryList();
                                    }
                                });
                            }
                        } else
                            ToastUtils.showShort(NotifyActivity.this, myAttentionModel.getMSG());
                    }

                    @Override
                    public void onFailure(int errorType, String errorMsg) {
                        // Any failure shows the same toast, then picks the error view when a
                        // network connection exists and the no-network view when it does not.
                        ToastUtils.showShort(NotifyActivity.this, "网络拥堵,请稍后重试");
                        if (NetConnectedUtils.isConnected(NotifyActivity.this)) {
                            commonstatusview.showError();
                        } else {
                            commonstatusview.showNoNetwork();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Page 1 covers first load, refresh and retry, so it stops the refresh
                        // indicator; any higher page came from load-more.
                        if (startId == 1) {
                            contentView.stopRefresh();
                        } else {
                            contentView.stopLoadMore();
                        }
                    }
                }
        );
    }
}
