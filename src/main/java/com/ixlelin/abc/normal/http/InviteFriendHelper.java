/*
 * Requests one page of invite income and reports it through InviteFriendCall, tagging every result
 * and error with the requested page.
 */
package com.ixlelin.abc.normal.http;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.InviteFriendRespBean;

public class InviteFriendHelper {

    public static void request(final int page, final HttpCall.InviteFriendCall call) {
        Api.get().req(RequestNormalService.custom.myIncome(page), new ApiCall<CommonResp<InviteFriendRespBean>>() {
            @Override
            public void onSuccess(CommonResp<InviteFriendRespBean> bean) {


                if (bean != null) {
                    // Only status 0 counts as success; any other status passes MSG to onErr, where
                    // a null MSG arrives as the text null.
                    if ((bean.getSTATUS() + "").equals("0")) {
                        call.onData(page, bean.OBJECT);
                    } else {
                        call.onErr(page, bean.MSG + "");
                    }
                } else {
                    // A null response goes through onFailure, which sends the fixed network-error
                    // message to onErr with the same page.
                    onFailure(-1, "网络异常,稍后再试!");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                call.onErr(page, strMsg);
            }
        });

    }
}
