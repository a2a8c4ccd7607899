/*
 * Loads a paged list of delegate entries into the view and sends revoke requests for single rows.
 * sendRequest is the one loading path: it runs only when the app reports a login, replaces or
 * appends to the view's data list depending on the page number, and moves the view's status widget
 * between content, empty, error and no-network. initListener dereferences getView(), so the view
 * must be attached before it is called; it wires the status view's retry button to reload page "1"
 * or open login. Both loading and revoking answer status "3" by calling AutoLogin and repeating
 * the same request in its callback.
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
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.ui.view.activity.QueryDelegateView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 查询委托Presenter
 */

public class QueryDelegatePresenter extends BasePresenter<QueryDelegateView> {
    /**
     * Used for toasts, the connectivity check and starting LoginActivity, and held for the
     * presenter's whole lifetime.
     */
    private Context mContext;

    public QueryDelegatePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * The click handler calls getView() at click time, so it acts on whichever view is attached
     * when the user taps retry.
     */
    public void initListener() {
        //网络连接失败点击事件
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看是否登录过
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    // The date range comes from the view's start and end text only when both views
                    // exist; if either is null the request is sent with empty start and end
                    // strings. Retry always restarts at page "1" with 15 rows, so a successful
                    // reply replaces the current list.
                    if (getView().getStartView() != null && getView().getEndView() != null) {
                        sendRequest("1", "15", getView().getStartView().getText().toString(), getView().getEndView().getText().toString());
                    } else {
                        sendRequest("1", "15", "", "");
                    }
                } else {
                    // Not logged in: LoginActivity is opened with fromPager set to MainActivity's
                    // class name; the Intent's component is built from getActivity() while
                    // mContext starts it.
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * pageIndex decides how rows are merged: "1" clears and replaces the view's list, and any
     * other value appends, e.g. page "2" of size 15 grows a 15-row list to 30. The comparison is
     * on text, so "01" counts as a later page. When not logged in, no request is sent and the
     * empty view is shown.
     */
    public void sendRequest(final String pageIndex, final String pageSize, final String startDate, final String endDate) {
        //查看是否登录过
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.getDelegateList(pageIndex, pageSize, startDate, endDate), new RequestCallBack<DelegateModel>() {
                @Override
                public void onSuccess(DelegateModel model) {
                    // Content is shown before the status is checked, so every branch that should
                    // not show content has to switch the view away again.
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        // An empty list on page "1" means there is nothing to show; on a later
                        // page it only means paging has reached the end, so the existing rows stay
                        // and a toast is shown.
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
                        // With a login flag set, AutoLogin.Login runs only when autoLoginAlbe() is
                        // true, and its callback resends the same page and dates; when it is false
                        // nothing more happens and the content view stays.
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
                        // Any other status shows the error view and toasts the server's MSG text.
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failure shows the error view if the device reports a connection and the
                    // no-network view otherwise, then logs the code and message.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(errorCode, errorMsg);
                }

                @Override
                public void onFinish() {
                    // Stops the indicator that matches this request: refresh for page "1",
                    // load-more for any later page.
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
    public void sendRevoke(final int position, final String orderId, final String code) {
        // The row object is read when the request is sent, so position must index an existing row
        // at that moment.
        revoke(getView().getData().get(position), orderId, code);
    }

    /**
     * revoke is also the retry target after auto-login and is passed the same item, so a second
     * attempt still removes the same row.
     */
    private void revoke(final Object item, final String orderId, final String code) {
        addSubscription(normalApi.revokeStoke(orderId, code), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "撤单成功");
                    // The row that was at position when the request was sent is removed.
                    // Removing the last row switches to the empty view.
                    getView().getData().remove(item);
                    getView().getAdapter().notifyDataSetChanged();
                    if (getView().getData().size() == 0) {
                        getView().getStatusView().showEmpty();
                    }
                } else if ("3".equals(model.getSTATUS())) {
                    // Status "3" retries through AutoLogin only when logged in and autoLoginAlbe()
                    // is true; otherwise it ends with no toast and no change to the list.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    revoke(item, orderId, code);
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
                // Every transport failure gets the same fixed toast; the list and the status view
                // are left as they were.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
