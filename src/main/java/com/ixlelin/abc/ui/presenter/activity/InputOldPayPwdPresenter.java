/*
 * Verifies the old payment password together with a verification code on the server. On success it
 * opens UpdatePwdActivity with the old password in the "oldpsw" extra, then removes the current
 * activity after a delay. On status "3" it resends the same request once auto-login finishes, but
 * only if the app is logged in and auto-login is possible. Any other status shows the server
 * message, and a transport failure shows a fixed toast.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.password.UpdatePwdActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.InputOldPayPwdView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

public class InputOldPayPwdPresenter extends BasePresenter<InputOldPayPwdView> {
    /**
     * Held for the presenter's lifetime and used both to start UpdatePwdActivity and to show
     * toasts.
     */
    private Context mContext = null;

    public InputOldPayPwdPresenter(Context context) {
        this.mContext = context;
    }

    public void sendRequest(final String oldPwd, final String verifyCode) {
        addSubscription(httpsApi.verifyPayPwd(oldPwd, verifyCode), new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                // The next screen is started first and the current activity is removed 800 ms
                // later, so the new one is already showing when this one goes.
                if ("0".equals(model.getSTATUS())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, UpdatePwdActivity.class);
                    intent.putExtra("oldpsw", oldPwd);
                    mContext.startActivity(intent);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeActivity(getActivity());
                        }
                    }, 800);
                } else if ("3".equals(model.getSTATUS())) {
                    // If either check fails, nothing happens for this status and the user sees no
                    // message.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                // The retry reuses the captured oldPwd and verifyCode rather than
                                // rereading anything, and a repeated status "3" can start another
                                // auto-login round.
                                sendRequest(oldPwd, verifyCode);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });

    }

}
