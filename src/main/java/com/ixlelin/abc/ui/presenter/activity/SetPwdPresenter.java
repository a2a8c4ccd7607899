/*
 * Sends pay-password requests for the pay-password screen: one sets or changes the password using
 * the old and new values, the other resets it with the phone number and SMS code. On status "0"
 * both set the cached login model's pay status to "1", so the account shows a pay password as set.
 * Any other status shows the server's message, and network failures are only logged.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.SetPwdView;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {

    private Context mContext = null;

    public SetPwdPresenter(Context context) {
        mContext = context;
    }

    /**
     * 设置与修改支付密码
     */
    public void sendRequest(String oldPwd, String newPwd, final String targetname) {
        addSubscription(httpsApi.setPayPwd(oldPwd, newPwd), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    ToastUtils.showShort(mContext, "设置成功");
                    // Updates the cached model directly instead of fetching the profile again.
                    MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
                    Intent intent = new Intent();
                    // With a targetname, that class is started and this screen stays open; without
                    // one, this screen is closed.
                    if (!StringUtils.isEmpty(targetname)) {
                        Class<?> name = null;
                        try {
                            name = Class.forName(targetname);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.setClass(mContext, name);
                        mContext.startActivity(intent);
                    } else {
                        ActivityManager.removeActivity(getActivity());
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 忘记密码设置支付密码
     *
     * @param tel
     * @param msg
     * @param payPwd
     */
    public void sendForgetPwdRequest(String tel, String msg, String payPwd) {
        // payPwd is passed before msg in the request call, unlike this method's own parameter
        // order.
        addSubscription(httpsApi.foundPayPwd(tel, payPwd, msg), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    ToastUtils.showShort(mContext, "设置成功");
                    MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
                    // The reset path always closes this screen on success; it has no target
                    // screen.
                    ActivityManager.removeActivity(getActivity());
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
