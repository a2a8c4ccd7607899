/*
 * Presenter for a fragment that shows all holdings from one request, with no paging. It keeps its
 * own mDatas list and the DepositoryAdapter built on it. Each reload refills that list in place
 * and refreshes the adapter and the status view. initListener must run before a successful reply
 * arrives, because the reply handler uses mAdapter, which is created there. A reload started with
 * fromDetails true tells the view through sellRefreshFromDetails when it finishes.
 */
package com.ixlelin.abc.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.adapter.DepositoryAdapter;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.ui.view.fragment.SellFgView;
import com.ixlelin.abc.utils.AutoLogin;

import java.util.ArrayList;
import java.util.List;

public class SellFgPresenter extends BasePresenter<SellFgView> {

    private Context mContext;
    private DepositoryAdapter mAdapter;
    /**
     * The same list object backs the adapter, so reloads clear and refill it and never replace it.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();
    private TradeFragment mFragment;//持有对象

    public SellFgPresenter(Context context) {
        super();
        mContext = context;
    }

    public void setParent(TradeFragment fragment) {
        mFragment = fragment;
    }


    public void initListener() {
        // The adapter is built here on mDatas and attached to the view's list, which is why this
        // has to precede sendRequest replies.
        mAdapter = new DepositoryAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        getView().getListView().setAdapter(mAdapter);

        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    // The retry reloads with fromDetails false, so the view's details callback is
                    // not fired.
                    sendRequest(false);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 网络请求,获取持仓列表
     */
    public void sendRequest(final boolean fromDetails) {
        // With fromDetails true, onFinish calls sellRefreshFromDetails on the view once the
        // request ends.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
                @Override
                public void onSuccess(DepositoryModel data) {
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        // An empty reply clears the old mDatas rows and shows the empty state.
                        if (data.getLIST().size() > 0) {
                            if (mDatas.size() > 0)
                                mDatas.clear();
                            mDatas.addAll(data.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            getView().getStatusView().showEmpty();
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        // After auto-login the same reload repeats with the same fromDetails flag.
                        // A user who is no longer logged in gets the empty state.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(fromDetails);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        // For any other status the existing rows stay, and the empty state appears
                        // only if there are none.
                        if (mDatas.size() == 0)
                            getView().getStatusView().showEmpty();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // Any failure shows the empty state, even when rows from an earlier load are
                    // still in mDatas.
                    getView().getStatusView().showEmpty();
                }

                @Override
                public void onFinish() {
                    if (fromDetails) {
                        getView().sellRefreshFromDetails();
                    }
                }
            });
        } else
            getView().getStatusView().showEmpty();
    }
}
