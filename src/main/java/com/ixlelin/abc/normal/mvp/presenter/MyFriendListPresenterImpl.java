/*
 * Requests one page of the friend list through Api and reports each outcome to the view with the
 * requested page number. Status "0" sends the list to onSucc; another status, a null response or a
 * transport failure all go to onErr with a message.
 */
package com.ixlelin.abc.normal.mvp.presenter;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.mvp.contract.MyFriendListContract;

public class MyFriendListPresenterImpl extends MyFriendListContract.MyFriendListPresenter<MyFriendListContract.MyFriendListView> {

    @Override
    public void requestMyFriends(final int page) {
        ApiCall callback = new ApiCall<CommonListResp<MyFriendListBean>>() {

            @Override
            public void onSuccess(CommonListResp<MyFriendListBean> data) {
                if (data != null) {
                    if (data.getSTATUS().equals("0")) {
                        getView().onSucc(page,data.getLIST());
                    } else {
                        getView().onErr(page,""+data.MSG);
                    }
                } else {
                    // A null body gets a fixed message so the view still receives an error for
                    // this page.
                    getView().onErr(page, "返回数据为空");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onErr(page, msg);
            }
        };
        Api.get().req(RequestNormalService.custom.myFriends(page), callback);
    }
}
