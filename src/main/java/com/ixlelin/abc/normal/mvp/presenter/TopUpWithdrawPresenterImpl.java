/*
 * Sets up a buy-or-sell list screen by configuring the view's toolbar, refresh layout and
 * recycler, then loads the list through Api. way selects the request and the target screen: 0 for
 * the buy endpoint and RechargeActivity, 1 for the sell endpoint and WithDrawToCardActivity. first
 * chooses between refilling the adapter under the refresh spinner and appending a page through the
 * adapter's load-more calls. init calls requestList(way, true) itself.
 */
package com.ixlelin.abc.normal.mvp.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.syroza.adapter.BaseQuickAdapter;
import cn.syroza.adapter.listener.OnItemChildClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.bean.OTCBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.mvp.contract.TopUpWithdrawContract;
import com.ixlelin.abc.normal.ui.TopUpWithdrawalActivity;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.money.WithDrawToCardActivity;
import com.ixlelin.abc.utils.AutoLogin;

public class TopUpWithdrawPresenterImpl extends TopUpWithdrawContract.TopUpWithdrawPresenter<TopUpWithdrawContract.TopUpWithdrawView> {

    public void init(final int way){

        getView().getRefreshView().setColorSchemeColors(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorAccent));
        // The spinner is on before the first request, and every first-load callback path turns it
        // off; a way other than 0 or 1 sends nothing and leaves it on.
        getView().getRefreshView().setRefreshing(true);
        getView().getToolbar().bottomLine(true);
        getView().getToolbar().allTextColor(Color.parseColor("#333333"));
        getView().getToolbar().showBlackBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // way 0 picks the first title string; any other value picks the second.
        getView().getToolbar().title.setText(way == 0 ? "我要买" : "我要卖");
        getView().getRecyclerView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the item button open a screen, and none opens for a way other
                // than 0 or 1; position is not used.
                if (view.getId()==R.id.topupitem_btn){
                    if (way==0){
                        getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class));
                    } else if (way==1){
                        getActivity().startActivity(new Intent(getActivity(), WithDrawToCardActivity.class));
                    }
                }
            }
        });
        requestList(way,true);
    }

    @Override
    public void requestList(final int way, final boolean first) {
        ApiCall callback = new ApiCall<CommonListResp<OTCBean>>() {

            @Override
            public void onSuccess(CommonListResp<OTCBean> data) {
                // The status view switches to content before any check, even on a failed response.
                getView().getStatusView().showContent();
                // A null body or a non-"0" status first ends the spinner or the load-more state; a
                // status "3" then also starts the login check below.
                if (data == null || !"0".equals(data.getSTATUS())) {
                    if (first) {
                        getView().getRefreshView().setRefreshing(false);
                    } else {
                        getView().getAdapter().loadMoreEnd();
                    }
                }
                if (data != null) {
                    if (data.getSTATUS().equals("0")) {
                        if (first) {
                            getView().getRefreshView().setRefreshing(false);
                            // On the first load, a non-empty list replaces the adapter data and an
                            // empty one goes to empty().
                            if (data.getLIST().size() > 0) {
                                getView().getStatusView().showContent();
                                getView().getAdapter().setNewData(data.getLIST());
                            } else {
                                getView().empty();
                            }
                        } else {
                            // On a later page, for example, 10 items are appended and load-more is
                            // marked complete, while 0 items mark load-more as ended.
                            if (data.getLIST().size() > 0) {
                                getView().getAdapter().addData(data.getLIST());
                                getView().getAdapter().loadMoreComplete();
                            } else {
                                getView().getAdapter().loadMoreEnd();
                            }
                        }
                    } else if (data.getSTATUS().equals("3")) {
                        CheckHelper.checkLogin(getActivity(), TopUpWithdrawalActivity.class.getName(), new AutoLogin.AutoCallBack() {

                            @Override
                            public void callBack() {
                                // The retry reuses way and first, so a login during the first load
                                // reloads from scratch.
                                requestList(way, first);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a first-load failure reaches error(); a later-page failure just ends
                // load-more and keeps the items already shown.
                if (first) {
                    getView().getRefreshView().setRefreshing(false);
                    getView().error(msg, first);
                } else {
                    getView().getAdapter().loadMoreEnd();
                }
            }
        };
        if (way == 0) {
            Api.get().req(RequestNormalService.custom.getOTCBuy(), callback);
        } else if (way == 1) {
            Api.get().req(RequestNormalService.custom.getOTCSell(), callback);
        }
    }
}
