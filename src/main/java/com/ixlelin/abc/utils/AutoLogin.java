/*
 * Keeps a single enum instance that reads stored credentials and logs in with them in the
 * background. On a zero status it records the login on the application object, notifies the
 * caller, flags the depository screen for refresh and registers the push ID. autoLoginAlbe must
 * run before Login, because Login uses the credential fields it loads into this shared singleton.
 * Network work runs on the io scheduler, and results come back on the Android main thread.
 */
package com.ixlelin.abc.utils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动登录的工具类
 */

public enum AutoLogin {
    INSTANCE;

    /**
     * Credentials read from preferences by autoLoginAlbe, with an empty-string default for each
     * key.
     */
    private String userName;
    private String userPwd;
    private String userCodePwd;

    public boolean autoLoginAlbe() {
        userName = PrefsUtils.INSTANCE.get("userTel", "");
        userPwd = PrefsUtils.INSTANCE.get("userPassword", "");
        userCodePwd = PrefsUtils.INSTANCE.get("codePassword", "");
        // && binds tighter than ||, so the result is true when a user name is stored together with
        // either password. A name with neither password, or any password without a name, gives
        // false.
        return !"".equals(userName) && !"".equals(userPwd) || !"".equals(userName) && !"".equals(userCodePwd);
    }

    public void Login(AutoCallBack callBack) {
        // Sends userPwd, or the code password when only that is stored (as the start does); results
        // arrive on the main thread.
        ("".equals(userPwd) ? RequestNormalService.httpsApi.applicationLogin(userName, MyApplication.getInstance().getUuid(), userCodePwd, "1")
                : RequestNormalService.httpsApi.multiDevLogin(userName, userPwd, MyApplication.getInstance().getUuid(), "", "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBack<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel model) {
                        // Only a STATUS of "0" counts as success. Any other value clears the login
                        // flag and model, and the callback is not called.
                        if ("0".equals(model.getSTATUS())) {
                            MyApplication.getInstance().setLogin(true);
                            MyApplication.getInstance().setLoginModel(model);
                            callBack.callBack();
                            Logger.i("自动登录成功");
                            DepositoryFragment.isRefresh = true;
                            bindJPush();
                        } else {
                            MyApplication.getInstance().setLogin(false);
                            MyApplication.getInstance().setLoginModel(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failures are only logged: the login flag and model keep their
                        // values and the callback is not called.
                        Logger.i("自动登录失败:  code: " + code + " msg: " + msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void bindJPush() {
        // Sends the push registration ID to the server; every outcome is ignored.
        RequestNormalService.httpsApi.bindJPush(JPushInterface.getRegistrationID(MyApplication.getInstance().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public interface AutoCallBack {
        void callBack();
    }
}
