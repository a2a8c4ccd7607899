/*
 * Loads a paged list of holding entries into the view and sends revoke requests for rows of that
 * list. sendRequest runs only when the app reports a login: page "1" replaces the view's data
 * list, later pages append to it, and the status widget switches between content, empty, error and
 * no-network. initListener needs an attached view, because its retry handler reloads page "1"
 * through sendRequest or opens login. Status "3" from either request calls AutoLogin and repeats
 * the request from its callback.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.HaveDelegateModel;
import com.ixlelin.abc.ui.view.activity.QueryHaveView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 查询持仓Presenter
 */

public class QueryHavePresenter extends BasePresenter<QueryHaveView> {
    /**
     * Context for toasts, the connectivity check and starting LoginActivity.
     */
    private Context mContext;

    public QueryHavePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * The handler reads getView() only when clicked, so it works on the view attached at that
     * time.
     */
    public void initListener() {
        //网络连接失败点击事件
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看是否登录过
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    // Both date views must exist for their text to be used; otherwise empty start
                    // and end strings are sent. Retry always asks for page "1" with 15 rows.
                    if (getView().getStartView() != null && getView().getEndView() != null) {
                        sendRequest("1", "15", getView().getStartView().getText().toString(), getView().getEndView().getText().toString());
                    } else {
                        sendRequest("1", "15", "", "");
                    }
                } else {
                    // Without a login the retry opens LoginActivity, passing MainActivity's class
                    // name as fromPager.
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * pageIndex is compared as a string: "1" clears the list before adding, any other value
     * appends, e.g. a second page of 15 rows turns 15 rows into 30. No request is made when not
     * logged in; the empty view is shown instead.
     */
    public void sendRequest(final String pageIndex, final String pageSize, final String startDate, final String endDate) {
        //查看是否登录过
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.getHaveList(pageIndex, pageSize, startDate, endDate), new RequestCallBack<HaveDelegateModel>() {
                @Override
                public void onSuccess(HaveDelegateModel model) {
                    // Content is shown first, so the later branches must override it where content
                    // is wrong.
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        // For page "1" an empty reply shows the empty view; for a later page it
                        // leaves the rows in place and toasts that the end has been reached.
                        if (model.getLIST().size() > 0) {
                            if ("1".equals(pageIndex)) {
                                getView().getData().clear();
                            }
                            getView().getData().addAll(model.getLIST());
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            if ("1".equals(pageIndex)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // If still logged in and autoLoginAlbe() is true, AutoLogin.Login resends
                        // the same page and dates in its callback; if autoLoginAlbe() is false
                        // nothing further happens.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageIndex, pageSize, startDate, endDate);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        // Other statuses show the error view and toast the server's MSG.
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // The connectivity check picks the error view when a network is present and
                    // the no-network view when it is not.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(errorCode, errorMsg);
                }

                @Override
                public void onFinish() {
                    // Refresh stops for page "1" and load-more for later pages, matching the
                    // gesture that started the request.
                    if ("1".equals(pageIndex)) {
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


    /**
     * 发送撤单请求
     */
    public void sendRevoke(final int position, final String orderId, final String id) {
        // The row is captured before sending, so the success branch removes that object rather
        // than whatever sits at position when the reply arrives.
        final HaveDelegateModel.LISTBean row = getView().getData().get(position);
        addSubscription(normalApi.revokeStoke(orderId, id), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "撤单成功");
                    // The row that was at position when the request was sent is removed. The status
                    // view is left unchanged even if the list becomes empty.
                    getView().getData().remove(row);
                    getView().getAdapter().notifyDataSetChanged();
                } else if ("3".equals(model.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // The retry reruns sendRevoke with the original position, so
                                    // the row is read again from the list as it stands after
                                    // auto-login.
                                    sendRevoke(position, orderId, id);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // All transport failures get one fixed toast; the list is not touched.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
