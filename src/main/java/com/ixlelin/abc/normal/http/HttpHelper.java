/*
 * Issues the notice and mine-item requests through Api and filters their results before calling
 * back.
 */
package com.ixlelin.abc.normal.http;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.MineItemBean;

public class HttpHelper {


    public static void getMineNotices(final ApiCall<CommonListResp<String>> call) {
        Api.get().req(RequestNormalService.custom.rollNotices(), new ApiCall<CommonListResp<String>>() {
            @Override
            public void onSuccess(CommonListResp<String> bean) {
                // A null or empty list goes through this callback's own onFailure with code -1,
                // which forwards it, so the caller handles network errors and empty data in one
                // place.
                if (bean != null && bean.getLIST().size() > 0) {
                    call.onSuccess(bean);
                } else {
                    onFailure(-1, "size == 0");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                call.onFailure(errorNo, strMsg);
            }
        });
    }

    public static void getMineItems(final HttpCall.MineItemCall call) {
        Api.get().req(RequestNormalService.custom.getMineItem(), new ApiCall<CommonListResp<MineItemBean>>() {
            @Override
            public void onSuccess(CommonListResp<MineItemBean> bean) {
                // Only a non-empty list reaches the caller, and a null call is tolerated; empty
                // results and failures produce no callback at all.
                if (bean != null && bean.getLIST().size() > 0) {
                    if (call != null) call.onItem(bean.getLIST());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }
        });
    }

}
