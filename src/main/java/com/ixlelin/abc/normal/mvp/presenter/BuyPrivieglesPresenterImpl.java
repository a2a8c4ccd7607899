/*
 * Sends the paged privilege-earnings request and the recharge request through Api and turns each
 * response into view callbacks or toasts. Both flows treat status "0" as success, route status "3"
 * through CheckHelper.checkLogin with a callback that repeats the same request, and toast the
 * message for any other status. A null response body is ignored in both flows, and only a listing
 * failure reaches the view; a recharge failure is only toasted.
 */
package com.ixlelin.abc.normal.mvp.presenter;

import cn.syroza.utils.Tools;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.bean.PriviegListBean;
import com.ixlelin.abc.normal.bean.PriviegObjBean;
import com.ixlelin.abc.normal.bean.PrivilegsRechargeBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonAllResp;
import com.ixlelin.abc.normal.http.CommonResp;
import com.ixlelin.abc.normal.mvp.contract.BuyPrivieglesContract;
import com.ixlelin.abc.normal.ui.BuyPrivilegesActivity;
import com.ixlelin.abc.utils.AutoLogin;

public class BuyPrivieglesPresenterImpl extends BuyPrivieglesContract.BuyPrivieglesPresenter<BuyPrivieglesContract.BuyPrivieglesView> {

    /**
     * page is captured so that both the result and the error tell the view which page they belong
     * to, and so that the login retry asks for the same page.
     */
    @Override
    public void request(final int page) {
        ApiCall callback = new ApiCall<CommonAllResp<PriviegObjBean, PriviegListBean>>() {

            @Override
            public void onSuccess(CommonAllResp<PriviegObjBean, PriviegListBean> data) {
                if (data != null) {
                    if (data.getSTATUS().equals("0")) {
                        getView().getReqData(page,data.OBJECT,data.getLIST());
                    } else if (data.getSTATUS().equals("3")) {
                        CheckHelper.checkLogin(getActivity(), BuyPrivilegesActivity.class.getName(), new AutoLogin.AutoCallBack() {

                            @Override
                            public void callBack() {
                                // The retry runs only when CheckHelper invokes this callback, and
                                // it reuses the captured page.
                                request(page);
                            }
                        });
                    } else {
                        Tools.showToast("" + data.MSG);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().getReqDataErr(page, msg);
            }
        };
        Api.get().req(RequestNormalService.custom.prerogativeEarnings(page), callback);
    }

    @Override
    public void recharge() {
        ApiCall callback = new ApiCall<CommonResp<PrivilegsRechargeBean>>() {
            @Override
            public void onSuccess(CommonResp<PrivilegsRechargeBean> data) {
                if (data != null) {
                    // Concatenating with "" turns STATUS into its string form, and a null STATUS
                    // into "null", which matches neither branch and falls through to the toast;
                    // status "0" with a null OBJECT also ends in the toast.
                    if (("" + data.STATUS).equals("0") && data.OBJECT != null) {
                        getView().rechargeStatus(data.OBJECT.status, data.OBJECT.msg);
                    } else if (("" + data.STATUS).equals("3")) {
                        CheckHelper.checkLogin(getActivity(), BuyPrivilegesActivity.class.getName(), new AutoLogin.AutoCallBack() {

                            @Override
                            public void callBack() {
                                recharge();
                            }
                        });
                    } else {
                        Tools.showToast("" + data.MSG);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Tools.showToast(""+msg);
            }
        };
        Api.get().req(RequestNormalService.custom.prerogativeRecharge(), callback);
    }
}
