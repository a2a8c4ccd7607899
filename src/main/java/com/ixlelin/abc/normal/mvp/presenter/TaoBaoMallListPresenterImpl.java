/*
 * Requests the goods list for a search string and reduces every result to two view states:
 * showContent with a non-empty list, or showEmpty.
 */
package com.ixlelin.abc.normal.mvp.presenter;

import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.TaoBaoListBean;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonListResp;
import com.ixlelin.abc.normal.mvp.contract.TaoBaoMallListContract;

public class TaoBaoMallListPresenterImpl extends TaoBaoMallListContract.TaoBaoMallListPresenter<TaoBaoMallListContract.TaoBaoMallListView> {

    @Override
    public void request(final String searchpp) {
        ApiCall callback = new ApiCall<CommonListResp<TaoBaoListBean>>() {
            @Override
            public void onSuccess(CommonListResp<TaoBaoListBean> data) {
                // A null body, a status other than "0", an empty list and a transport failure all
                // end in showEmpty, so the view cannot tell an error from a search with no hits.
                if (data != null && data.getSTATUS().equals("0")) {
                    // For example, a list of 3 items goes to showContent, while a list of 0 goes
                    // to showEmpty.
                    if (data.getLIST().size() > 0) {
                        getView().showContent(data.getLIST());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showEmpty();
            }
        };
        Api.get().req(RequestNormalService.custom.getGoodsList(searchpp), callback);
    }
}
