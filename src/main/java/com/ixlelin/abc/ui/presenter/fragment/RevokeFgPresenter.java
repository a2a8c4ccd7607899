/*
 * Presenter for a fragment that lists revocable orders page by page and sends revoke requests for
 * single rows. The view owns the row list and its adapter: the presenter changes
 * getView().getData() and then refreshes the adapter or the status view. Reply STATUS "0" means
 * success. "3" starts AutoLogin and repeats the same call once it reports back. Any other status
 * shows the server message. A view must be attached before initListener, sendRevoke or sendRequest
 * run, because each of them reads getView().
 */
package com.ixlelin.abc.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.RevokeModel;
import com.ixlelin.abc.ui.view.fragment.RevokeFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class RevokeFgPresenter extends BasePresenter<RevokeFgView> {

    /**
     * Context held for toasts and for starting the login screen.
     */
    private Context mContext;


    public RevokeFgPresenter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Sets the status view's retry action. A logged-in user gets the loading state and a fresh
     * first page of 15 rows. Otherwise LoginActivity opens with "fromPager" set to MainActivity's
     * class name.
     */
    public void initListener() {
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1", "15");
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
     * 发送撤单请求
     */
    public void sendRevoke(final int position, final String orderNo, final String flag) {
        // position must lie inside getData(), or List.get throws before any request goes out.
        revoke(getView().getData().get(position), orderNo, flag);
    }

    private void revoke(final Object row, final String orderNo, final String flag) {
        // row is the entry chosen when the revoke was sent; it is removed by identity when the
        // reply arrives, wherever it sits in getData() by then.
        addSubscription(normalApi.revokeStoke(orderNo, flag), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                // On success the row is dropped. If that empties the list, the empty state
                // replaces the list, so the adapter is not refreshed. For example, revoking the
                // last of one row leaves size 0 and calls showEmpty.
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "撤单成功");
                    getView().getData().remove(row);
                    if (getView().getData().size() == 0) {
                        getView().getStatusView().showEmpty();
                    } else getView().getAdapter().notifyDataSetChanged();
                } else if ("3".equals(data.getSTATUS())) {
                    // A retry happens only when the user is logged in and auto-login is allowed.
                    // Otherwise this status ends with no message and the row stays.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(
                                new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        revoke(row, orderNo, flag);
                                    }
                                });
                    }
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed request only shows a toast, and the list is left as it was.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 撤单列表网络请求,获取撤单列表
     */
    public void sendRequest(final String pageIndex, final String pageSize) {
        // pageIndex "1" means a refresh that replaces the rows; any other value appends a page.
        // The comparison is on the text, so "01" counts as a later page.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryRevokeList(pageIndex, pageSize), new RequestCallBack<RevokeModel>() {
                @Override
                public void onSuccess(RevokeModel data) {
                    // Content is shown first, and the branches below may switch it to the empty or
                    // error state.
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            if ("1".equals(pageIndex)) {
                                getView().getData().clear();
                            }
                            getView().getData().addAll(data.getLIST());
                            getView().getAdapter().notifyDataSetChanged();
                        } else if ("1".equals(pageIndex)) {
                            getView().getStatusView().showEmpty();
                        } else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        // After auto-login the same page is requested again. A user who is no
                        // longer logged in gets the empty state.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageIndex, pageSize);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // Splits a failure into no connection at all versus a connected device whose
                    // request still failed.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(errorCode, message);
                }

                @Override
                public void onFinish() {
                    // Stops the pull-to-refresh spinner for page "1" and the load-more footer for
                    // any other page.
                    if ("1".equals(pageIndex))
                        getView().getListView().stopRefresh();
                    else getView().getListView().stopLoadMore();
                }
            });
        } else getView().getStatusView().showEmpty();
    }
}
