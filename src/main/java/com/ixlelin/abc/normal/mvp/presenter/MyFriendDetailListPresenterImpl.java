/*
 * Requests one page of friend details for an id through Api and reports every outcome to the view
 * with the page number attached. Status "0" yields the list; any other status, a null body or a
 * transport failure yields onErr with a message.
 */
package com.ixlelin.abc.normal.mvp.presenter;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.MyFriendListBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.mvp.contract.MyFriendListDetailContract;

public class MyFriendDetailListPresenterImpl extends MyFriendListDetailContract.MyFriendDetailListPresenter<MyFriendListDetailContract.MyFriendDetailListView> {

    @Override
    public void requestMyFriendDetails(final int page, String uuid) {
        ApiCall callback = new ApiCall<CommonListResp<MyFriendListBean>>() {

            @Override
            public void onSuccess(CommonListResp<MyFriendListBean> data) {
                if (data != null) {
                    if (data.getSTATUS().equals("0")) {
                        getView().onSucc(page,data.getLIST());
                    } else {
                        // Prefixing "" keeps a null MSG from reaching the view as null; it arrives
                        // as the text "null".
                        getView().onErr(page,""+data.MSG);
                    }
                } else {
                    getView().onErr(page, "返回数据为空");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onErr(page, msg);
            }
        };
        Api.get().req(RequestNormalService.custom.myFriendsDetail(page,uuid), callback);
    }
}
