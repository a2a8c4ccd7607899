/*
 * Loads the paged list of delegation orders into a fragment view and cancels single orders from
 * it. sendRequest queries normalApi, then fills or clears the view's data list and moves its
 * status view between content, empty, error and no-network. Its onFinish ends the refresh or
 * load-more indicator for whichever page was asked for. sendRevoke removes the cancelled row from
 * that same list. When a response has status "3" and the user is still logged in, both requests
 * run AutoLogin and then call themselves again with the same arguments.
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
import com.ixlelin.abc.ui.model.DelegateModel;
import com.ixlelin.abc.ui.view.fragment.DelegateFgView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class DelegateFgPresenter extends BasePresenter<DelegateFgView> {
    /**
     * Used for toasts, connectivity checks and starting the login screen.
     */
    private Context mContext;

    public DelegateFgPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Retry reloads page "1" with size "15" when logged in; otherwise it opens LoginActivity,
     * putting MainActivity's class name in the intent under "fromPager".
     */
    public void initListener() {
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // Loading is shown first; onSuccess later replaces it with content, empty or
                    // error.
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
     * 获取委托单数据
     *
     * @param pageNum
     * @param pageSize
     */
    public void sendRequest(final String pageNum, final String pageSize) {
        // While logged out no request is sent and the empty state is shown.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDelegateList(pageNum, pageSize), new RequestCallBack<DelegateModel>() {
                @Override
                public void onSuccess(DelegateModel data) {
                    // Content is shown before the status is checked, so the branches below may
                    // still switch to empty or error.
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            // Page "1" replaces the list and later pages append. For example, page
                            // 1 with 15 rows and then page 2 with 7 rows leaves 22 rows.
                            if ("1".equals(pageNum)) {
                                getView().getData().clear();
                            }

                            getView().getData().addAll(data.getLIST());
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty state. An empty later page keeps
                            // the loaded rows and only toasts that the end was reached.
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        //自动登录
                        if (MyApplication.getInstance().isLogin()) {
                            // If auto-login is not possible nothing more happens and the view
                            // stays on content. After a successful auto-login the same page is
                            // requested again, and another "3" would start this cycle again.
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageNum, pageSize);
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
                public void onFailure(int error, String msg) {
                    // Connectivity at failure time picks error or no-network; the code and message
                    // are then logged.
                    if (NetConnectedUtils.isConnected(mContext))
                        getView().getStatusView().showError();
                    else
                        getView().getStatusView().showNoNetwork();
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {
                    // Stops the matching list indicator on the UI thread after a delay of 300
                    // through AppUtils: refresh for page "1", load-more for any other page.
                    if ("1".equals(pageNum)) {
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().getListView().stopRefresh();
                            }
                        }, 300);
                    } else {
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().getListView().stopLoadMore();
                            }
                        }, 300);
                    }
                }
            });
        } else {
            getView().getStatusView().showEmpty();
        }
    }

    /**
     * 请求撤单
     *
     * @param position
     * @param orderCode
     * @param dealOrderCode
     */
    public void sendRevoke(final int position, final String orderCode, final String dealOrderCode) {
        // position is the row's index in getView().getData() when the call is made. On success
        // that index is removed, so the list must keep the same order until the response arrives.
        addSubscription(normalApi.revokeStoke(orderCode, dealOrderCode), new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "撤单成功");
                    getView().getData().remove(position);
                    getView().getAdapter().notifyDataSetChanged();
                } else if ("3".equals(data.getSTATUS())) {
                    //自动登录
                    if (MyApplication.getInstance().isLogin()) {
                        // After auto-login the cancel is sent again with the same position, order
                        // code and deal order code.
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRevoke(position, orderCode, dealOrderCode);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Any transport failure shows one fixed toast and leaves the list unchanged.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
