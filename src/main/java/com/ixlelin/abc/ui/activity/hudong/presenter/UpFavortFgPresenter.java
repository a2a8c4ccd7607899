/*
 * Loads the logged-in user's like notifications into mDatas, which the UpFavortAdapter built in
 * initListener displays; initListener must run first. With type "1", sendRequest replaces the
 * list; any other type appends to it. A "1" load that returns items resets the per-user
 * "isUpFavort" preference to 0 and calls refresh on the hosting CommentAndFavortActivity. A
 * logged-out user gets the empty view and no request.
 */
package com.ixlelin.abc.ui.activity.hudong.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.hudong.adapter.UpFavortAdapter;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.UpFavortModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞Presenter
 */
public class UpFavortFgPresenter extends BasePresenter<HudongFgView> {

    private UpFavortAdapter mAdapter;

    /**
     * Used for toasts, the connectivity check and starting LoginActivity.
     */
    private Context mContext;

    /**
     * Backing list for the adapter; sendRequest clears or appends to it.
     */
    public List<UpFavortModel.LISTBean> mDatas = new ArrayList<>();

    public UpFavortFgPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化adapter和监听适配器
     */
    public void initListener() {
        // Builds the adapter over mDatas with the like-row layout.
        mAdapter = new UpFavortAdapter(getActivity(), mDatas, R.layout.listview_item_upfavort);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from scratch for a logged-in user; otherwise it opens the login
                // screen with fromPager naming MainActivity.
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1");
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
     * 网络加载我的数据
     */
    public void sendRequest(final String type) {
        if (MyApplication.getInstance().isLogin()) {
            // type goes straight to the server and also decides whether the list is replaced or
            // extended.
            addSubscription(normalApi.getHuDongUpFavort(type, "15"), new RequestCallBack<UpFavortModel>() {

                @Override
                public void onSuccess(UpFavortModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        if (model.getLIST().size() > 0) {
                            //刷新
                            if ("1".equals(type)) {
                                // The preference key is "isUpFavort" followed by the stored
                                // userId. The host activity must be a CommentAndFavortActivity, or
                                // the cast throws ClassCastException.
                                PrefsUtils.INSTANCE.putInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0);
                                ((CommentAndFavortActivity) getActivity()).refresh();
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else if ("1".equals(type)) {
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // A logged-in user retries the same type after AutoLogin when
                        // autoLoginAlbe allows it. Unlike the comment feed, a logged-out user here
                        // gets no further view change beyond the content view shown above.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(type);
                                    }
                                });
                            }
                        }
                    } else {
                        // Any other status shows the error view together with the server's
                        // message.
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // The connectivity check picks the error view or the no-network view, and the
                    // failure is also logged.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, errorMsg);
                }

                @Override
                public void onFinish() {
                    // Stops the indicator matching type: pull-to-refresh for "1", load-more
                    // otherwise.
                    if ("1".equals(type)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else {
            getView().getStatusView().showEmpty();
        }
    }
}
