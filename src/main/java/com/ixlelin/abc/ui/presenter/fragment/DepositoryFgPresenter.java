/*
 * Loads the user's paged holdings into a fragment view together with two money totals, and can ask
 * for a holding to be pinned to the top. sendRequest copies OBJECT's position price and purse into
 * the view, then fills the view's data list. On page "1" the first row is marked with
 * setShowBootom(true), and setRedRefresh is called after each non-empty page. When the user is
 * logged out, or a status "3" arrives after login was lost, both totals are reset to "0.00" and
 * the empty state is shown. A status "3" while still logged in runs AutoLogin and repeats the same
 * request.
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
import com.ixlelin.abc.ui.model.DepositoryModel;
import com.ixlelin.abc.ui.view.fragment.DepositoryFgView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.NetConnectedUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DepositoryFgPresenter extends BasePresenter<DepositoryFgView> {

    private Context mContext;

    /**
     * Scratch list used only for page "1": it is rebuilt from the response with its first element
     * flagged, then copied into the view's list.
     */
    private List<DepositoryModel.LISTBean> dataList = new ArrayList<>();

    public DepositoryFgPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Retry requests page "1" with size "15" and needLoading false when logged in; otherwise it
     * opens LoginActivity with MainActivity's class name under "fromPager".
     */
    public void initListener() {
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1", "15", false);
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
     * 购买委托置顶
     *
     * @param positionID
     */
    public void sendUpRequest(String positionID) {
        // Only the response status is reported: "置顶成功" for "0", the server message otherwise.
        // Transport failures show nothing, and the list is not reloaded here.
        addSubscription(normalApi.upDeposition(positionID), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(mContext, "置顶成功");
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 请求数据
     *
     * @param pageNum
     * @param pageSize
     */
    public void sendRequest(final String pageNum, final String pageSize, final boolean needLoading) {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDepositoryList(pageNum, pageSize), new RequestCallBack<DepositoryModel>() {
                @Override
                public void onSuccess(DepositoryModel data) {
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        // The totals are set before the row count is checked, so they update even
                        // when the page comes back empty.
                        getView().setHvaeMoney(data.getOBJECT().getPositionPrice());
                        getView().setUserMoney(data.getOBJECT().getUserPurse());

                        if (data.getLIST().size() > 0) {
                            // Page "1" clears both the view's list and dataList before rebuilding
                            // them.
                            if ("1".equals(pageNum)) {
                                getView().getData().clear();
                                dataList.clear();

                                if (data.getLIST().size() > 0) {
                                    // If the first element is null the loop is skipped, and the
                                    // view's list stays empty even though the response had rows.
                                    // For example, LIST [a, b, c] gives dataList [a with
                                    // showBootom true, b, c].
                                    if (data.getLIST().get(0) != null) {
                                        for (int i = 0; i < data.getLIST().size(); i++) {
                                            if (i == 0) {
                                                data.getLIST().get(0).setShowBootom(true);
                                                dataList.add(data.getLIST().get(0));
                                            } else {
                                                dataList.add(data.getLIST().get(i));
                                            }
                                        }
                                    }
                                }

                                getView().getData().addAll(dataList);
                            } else {
                                // Later pages are appended as received, with no row flagged.
                                getView().getData().addAll(data.getLIST());
                            }
                            // setRedRefresh runs on every non-empty page, first or later, before
                            // the adapter is notified.
                            getView().setRedRefresh();
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            // An empty page "1" shows the empty state; an empty later page only
                            // toasts that the end was reached.
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        //自动登录
                        if (MyApplication.getInstance().isLogin()) {
                            // After auto-login the same page, size and needLoading are requested
                            // again. If auto-login is not possible, the view stays on content.
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageNum, pageSize, needLoading);
                                    }
                                });
                            }
                        } else {
                            getView().setHvaeMoney("0.00");
                            getView().setUserMoney("0.00");
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        // The error state is shown only when no rows are loaded, so a failed later
                        // page keeps earlier rows visible. The server message is toasted in both
                        // cases.
                        if (getView().getData().size() == 0)
                            getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int error, String msg) {
                    // Connectivity alone picks error or no-network here, whether or not rows are
                    // already loaded.
                    if (NetConnectedUtils.isConnected(mContext))
                        getView().getStatusView().showError();
                    else
                        getView().getStatusView().showNoNetwork();
                    LogFailMsg(error, msg);
                }

                @Override
                public void onFinish() {
                    // Stops the refresh indicator for page "1" and the load-more indicator for
                    // other pages, with no delay.
                    if ("1".equals(pageNum))
                        getView().getListView().stopRefresh();
                    else
                        getView().getListView().stopLoadMore();
                }
            });
        } else {
            // The logged-out path sends no request, shows both totals as "0.00" and shows the
            // empty state.
            getView().setHvaeMoney("0.00");
            getView().setUserMoney("0.00");
            getView().getStatusView().showEmpty();
        }
    }

}
