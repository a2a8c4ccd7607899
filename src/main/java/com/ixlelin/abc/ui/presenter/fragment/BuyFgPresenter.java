/*
 * Loads the logged-in user's DepositoryModel rows into a DepositoryAdapter and moves the view's
 * status view between the loading, content, empty, error and no-network states. initListener must
 * run first, because it creates mAdapter, which the request callback uses. The retry button opens
 * LoginActivity, tagged with MainActivity as fromPager, when the user is logged out; otherwise it
 * shows loading and reloads. mDatas is given to the adapter once and then refilled in place on
 * each successful load.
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
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.ui.view.fragment.BuyFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyFgPresenter extends BasePresenter<BuyFgView> {
    /**
     * Never reassigned in this class. Each load clears it and adds to it, then notifies mAdapter.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();
    private DepositoryAdapter mAdapter;
    private Context mContext;

    public BuyFgPresenter(Context context) {
        mContext = context;
    }

    public void initListener() {
        // mAdapter only exists after this line, so a sendRequest whose response arrives before
        // initListener has run would find it null.
        mAdapter = new DepositoryAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    getView().getStatusView().showLoading();
                    sendRequest();
                }
            }
        });
    }

    public void sendRequest() {
        // A logged-out user gets the empty view, and no request is made.
        if (!MyApplication.getInstance().isLogin()) {
            getView().getStatusView().showEmpty();
        } else {
            addSubscription(normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
                @Override
                public void onSuccess(DepositoryModel model) {
                    // Content is shown first. The branches below may replace it with the empty or
                    // error view.
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        // An empty result clears rows from an earlier load out of mDatas and
                        // shows the empty view.
                        if (model.getLIST().size() > 0) {
                            if (mDatas.size() > 0) {
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            getView().getStatusView().showEmpty();
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // On status "3" with a logged-in user, a successful re-login repeats
                        // sendRequest. If autoLoginAlbe refuses, the view stays on content with
                        // the old rows. A logged-out user gets the empty view.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest();
                                    }
                                });
                            }

                        } else {
                            getView().getStatusView().showEmpty();
                        }

                    } else {
                        // A server error keeps rows that are already shown and only switches to
                        // the error view when there are none. For example, a failed refresh after
                        // 5 rows were loaded leaves them visible with a toast.
                        if (mDatas.size() == 0) {
                            getView().getStatusView().showError();
                        }
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The current connection state picks between the error view and the no-network
                    // view. mDatas is not cleared on failure.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, msg);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
