/*
 * Loads the logged-in user's comment-reply feed into mDatas, which the CommentAdapter built in
 * initListener displays. initListener must run first. sendRequest with type "1" clears and refills
 * the list; any other type appends the next results. On a "1" load that returns items, a per-user
 * "isComment" preference is reset to 0 and the hosting CommentAndFavortActivity is asked to
 * refresh. Without a login, no request is made and the empty view is shown.
 */
package com.ixlelin.abc.ui.activity.hudong.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.hudong.adapter.CommentAdapter;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.fragment.TradeFragment;
import com.ixlelin.abc.ui.model.ReplayModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Presenter
 */
public class CommentFgPresenter extends BasePresenter<HudongFgView> {

    /**
     * Used for toasts, the connectivity check and starting LoginActivity.
     */
    private Activity mActivity;

    private TradeFragment mFragment;

    /**
     * Backing list for the adapter; sendRequest clears or appends to it.
     */
    public List<ReplayModel.LISTBean> mDatas = new ArrayList<>();

    private CommentAdapter mAdapter;

    public CommentFgPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setParent(TradeFragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * 初始化监听事件
     */
    public void initListener() {
        // Builds the adapter over mDatas with the comment row layout.
        mAdapter = new CommentAdapter(getActivity(), mDatas, R.layout.listview_item_hudong_comment);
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
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 获得我的评论列表（"1"为首次或刷新，否则为加载更多）
     */

    public void sendRequest(final String type) {
        if (MyApplication.getInstance().isLogin()) {
            // type is passed straight to the server and also decides below whether the list is
            // replaced or extended.
            addSubscription(normalApi.getHuDongReplay(type, "15"), new RequestCallBack<ReplayModel>() {

                @Override
                public void onSuccess(ReplayModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        if (model.getLIST().size() > 0) {
                            //刷新
                            if ("1".equals(type)) {
                                // The preference key is "isComment" followed by the stored userId.
                                // The host activity must be a CommentAndFavortActivity, or the
                                // cast throws ClassCastException.
                                PrefsUtils.INSTANCE.putInt("isComment" + PrefsUtils.INSTANCE.get("userId", ""), 0);
                                ((CommentAndFavortActivity) getActivity()).refresh();
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else if ("1".equals(type)) {
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mActivity, "到底啦~");
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // "3" means re-login: a logged-in user retries the same type after
                        // AutoLogin, and a logged-out user gets the empty view.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(type);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }

                    } else {
                        // Any other status shows the error view together with the server's
                        // message.
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mActivity, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // The connectivity check picks the error view or the no-network view, and the
                    // failure is also logged.
                    if (NetConnectedUtils.isConnected(mActivity)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, errorMsg);
                }

                @Override
                public void onFinish() {
                    // Stops whichever list indicator this type started: pull-to-refresh for "1",
                    // load-more otherwise.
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
