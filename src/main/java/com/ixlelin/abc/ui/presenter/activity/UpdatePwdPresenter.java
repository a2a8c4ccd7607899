/*
 * Sends the old, new and repeated password digests through httpsApi.updatePayPwd and reacts to the
 * answer. Status "0" shows a success toast and removes the current activity through
 * ActivityManager. Any other status shows the server's MSG text, and a transport failure is only
 * logged through LogFailMsg.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.UpdatePwdView;
import com.ixlelin.abc.utils.ToastUtils;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {
    private Context mContext;
    public UpdatePwdPresenter(Context context)
    {
        mContext = context;
    }
    /**
     * The three digests go to updatePayPwd unchanged and in this order. No comparison of the new
     * and repeated values happens here, so any such check has to be done before this call.
     */
    public void sendRequest(String digestOldPass, String digestNewPass, String digestRepeatPass)
    {
        addSubscription(httpsApi.updatePayPwd(digestOldPass,digestNewPass,digestRepeatPass), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess( BaseModel baseModel) {
                if("0".equals(baseModel.getSTATUS()))
                {
                    ToastUtils.showShort(mContext,"修改成功");
                    ActivityManager.removeActivity(getActivity());
                }
                else
                    ToastUtils.showShort(mContext,baseModel.getMSG());

            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code,msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
