/*
 * Handles the settings screen's logout and version check. Logout acts only after the server
 * accepts it: it blanks the stored credentials and ids, clears and drops the cached login model,
 * and logs out the chat client. It then opens the login screen and removes the settings activity
 * after a delay. The version check passes a valid result to the view and otherwise shows the
 * server's message.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.AppVersionCheck;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.view.activity.SettingView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.orhanobut.logger.Logger;

public class SettingPresenter extends BasePresenter<SettingView> {
    public Context mContext;

    public SettingPresenter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 退出登录
     */
    public void sendLogOut() {
        addSubscription(normalApi.userLogout(),
                new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        if ("0".equals(result.getSTATUS())) {
                            // Stored keys are overwritten with empty values, and "2hour" with 0L,
                            // rather than removed.
                            PrefsUtils.INSTANCE.put("userPassword", "");
                            PrefsUtils.INSTANCE.put("codePassword", "");
                            PrefsUtils.INSTANCE.put("userTel", "");
                            PrefsUtils.INSTANCE.put("2hour", 0L);
                            PrefsUtils.INSTANCE.put("userId", "");
                            MyApplication.getInstance().setLogin(false);
                            // LIST is emptied before the model is dropped, but only when a model
                            // exists and its list is non-empty.
                            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getLIST().size() > 0) {
                                MyApplication.getInstance().getLoginModel().getLIST().clear();
                            }
                            MyApplication.getInstance().setLoginModel(null);
                            // Chat logout runs asynchronously; a failure is only logged and does
                            // not stop the switch to the login screen.
                            EMClient.getInstance().logout(true, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int code, String message) {
                                    Logger.i("环信退出失败！code :" + code + "message: " + message);
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                            Intent intent = new Intent();
                            // The login screen receives MainActivity's class name under the
                            // fromPager extra.
                            intent.putExtra("fromPager", MainActivity.class.getName());
                            intent.setClass(getActivity(), LoginActivity.class);
                            mContext.startActivity(intent);
                            // The settings activity is removed by class name 800 ms after the
                            // login screen is started.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.main.SettingActivity");
                                }
                            }, 800);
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
     * 检查更新版本
     */
    public void checkUpdate() {
        // Sends the app version, the platform "android", the device uuid and the channel.
        addSubscription(normalApi.checkVerison(MyApplication.getInstance().getVerison(), "android", MyApplication.getInstance().getUuid(), MyApplication.getInstance().getChannel()),
                new RequestCallBack<AppVersionCheck>() {
                    @Override
                    public void onSuccess(AppVersionCheck result) {
                        // The view is called only when the status is "0" and an object is present;
                        // otherwise the server message is shown, including for status "0" with no
                        // object.
                        if ("0".equals(result.getSTATUS()) && result.getOBJECT() != null) {
                            getView().checkVersion(result);
                        }else{
                            ToastUtils.showShort(mContext,result.getMSG());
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
