/*
 * Runs a text search through normalApi.serachList and passes a non-empty result to the view as a
 * whole model. The two request methods differ only in the second argument, "" or "5", and
 * otherwise handle replies in the same way.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.SerachModel;
import com.ixlelin.abc.ui.view.activity.BuySerachView;
import com.ixlelin.abc.utils.ToastUtils;

public class BuySerachPresenter extends BasePresenter<BuySerachView> {

    private Context mContext;

    public BuySerachPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the query with an empty second argument.
     */
    public void sendRequest(String serachCtx) {
        addSubscription(normalApi.serachList(serachCtx, ""), new RequestCallBack<SerachModel>() {
            @Override
            public void onSuccess(SerachModel data) {
                // The content view is restored both here and in onFinish, so it is shown after
                // success, a failure status or a network error.
                getView().getStatusView().showContent();
                if ("0".equals(data.getSTATUS())) {
                    // A non-empty result is handed over whole. An empty one only shows a toast, so
                    // whatever the view showed before stays visible.
                    if (data.getLIST().size() > 0) {
                        getView().setSerachData(data);
                    } else {
                        ToastUtils.showShort(mContext, "无匹配的发行人");
                    }
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged through LogFailMsg, and the user sees no message.
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
                getView().getStatusView().showContent();
            }
        });
    }

    /**
     * Same handling as sendRequest, but the second argument to serachList is "5".
     */
    public void sendLoginRequest(String serachCtx){
        addSubscription(normalApi.serachList(serachCtx, "5"), new RequestCallBack<SerachModel>() {
            @Override
            public void onSuccess(SerachModel data) {
                getView().getStatusView().showContent();
                if ("0".equals(data.getSTATUS())) {
                    if (data.getLIST().size() > 0) {
                        getView().setSerachData(data);
                    } else {
                        ToastUtils.showShort(mContext, "无匹配的发行人");
                    }
                } else {
                    ToastUtils.showShort(mContext, data.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
                getView().getStatusView().showContent();
            }
        });
    }

}
