/*
 * Wires the screen's confirm button either to new-account registration or to a forgotten-password
 * reset. Each click validates the two password fields, sends the MD5 of the password to the
 * server, and on status "0" stores the phone and hashed password in PrefsUtils and the login model
 * in MyApplication. It then opens the target activity after a 400 ms delay. checkLoginData fills
 * user_pwd1 and user_pwd2 on every click, and the click handler reads them right after, so that
 * check must run first. Registration also sends the JPush registration id to the server, while a
 * reset logs the Hyphenate chat client in with the chat credentials returned by the server.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.logger.Logger;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.view.activity.LoginPwdView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class LoginPwdPresenter extends BasePresenter<LoginPwdView> {
    /**
     * Used for toasts, for looking up the JPush registration id and as the context that starts the
     * next activity.
     */
    private Context mContext;
    /**
     * Overwritten by checkLoginData on each click; user_pwd1 is the value that gets hashed, and
     * user_pwd2 is only compared against it.
     */
    private String user_pwd1 = "", user_pwd2 = "";

    public LoginPwdPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Installs the click listener on the view's login button, so the view must be attached;
     * calling this again replaces the listener instead of adding a second one. Each valid click
     * shows the loading dialog and posts one register request with the phone, hashed password, SMS
     * code and country code. The request also carries the channel, device uuid and app version
     * from MyApplication, plus the literal platform "Android".
     */
    public void userRegister(final String phone, final String smsCode, final String countryCode, final String jumpClassName) {
        getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoginData()) {
                    getActivity().showLoadingDialog();
                    // Only this digest is passed to the request and saved as userPassword; the
                    // plain text stays in user_pwd1.
                    final String md5Pwd = Md5Utils.MD5(user_pwd1);
                    addSubscription(normalApi.userRegister(phone, md5Pwd, smsCode, countryCode,
                            MyApplication.getInstance().getChannel(), MyApplication.getInstance().getUuid(),
                            "Android", MyApplication.getInstance().getVerison()), new RequestCallBack<LoginModel>() {
                        // Each click builds a new callback, so this starts false for every
                        // request; it is set only on status "0", and onFinish navigates only when
                        // it is set.
                        private boolean registered;

                        @Override
                        public void onSuccess(final LoginModel model) {

                            // The dialog is hidden here and again in onFailure, so both a server
                            // reply and a transport failure close it.
                            getActivity().hideLoadingDialog();
                            if ("0".equals(model.getSTATUS())) {
                                registered = true;
                                // The logged-in flag, the stored phone and password and the login
                                // model are all set before bindJPush is called.
                                MyApplication.getInstance().setLogin(true);
                                PrefsUtils.INSTANCE.put("userPassword", md5Pwd);
                                PrefsUtils.INSTANCE.put("userTel", phone);
                                MyApplication.getInstance().setLoginModel(model);
                                bindJPush();
                                ToastUtils.showShort(mContext, "注册成功");
                                // Profile fields are saved only when the reply carries an OBJECT;
                                // a reply with status "0" and a null OBJECT still counts as a
                                // successful registration.
                                if (model.getOBJECT() != null) {
                                    PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                                    PrefsUtils.INSTANCE.put("headImg", model.getOBJECT().getUserAvatar());
                                    PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                                    PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                                }
                            } else {
                                // Any status other than "0" shows the server's MSG and leaves
                                // registered false, so onFinish returns without navigating.
                                ToastUtils.showShort(mContext, model.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int resultCode, String msg) {
                            getActivity().hideLoadingDialog();
                            // Transport failures are only logged and produce no toast; registered
                            // stays false.
                            LogFailMsg(resultCode, msg);
                        }

                        @Override
                        public void onFinish() {
                            if (!registered) {
                                return;
                            }
                            final Intent intent = new Intent();
                            // A non-empty jumpClassName is treated as a fully qualified class name
                            // and resolved by reflection; when StringUtils.isEmpty reports it
                            // empty, MainActivity is the target.
                            if (!StringUtils.isEmpty(jumpClassName)) {
                                Class aClass = null;
                                try {
                                    aClass = Class.forName(jumpClassName);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                intent.setClass(mContext, aClass);
                            } else {
                                intent.setClass(mContext, MainActivity.class);
                            }

                            // startActivity is posted to the UI thread with a 400 ms delay via
                            // AppUtils.runOnUIDelayed instead of being called inside the callback.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.startActivity(intent);
                                }
                            }, 400);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same button wiring as userRegister but posts a password reset with the phone,
     * hashed password, SMS code and device uuid. Status "0" saves the credentials and logs the
     * chat client in with the returned account. Status "3" triggers AutoLogin, then reinstalls
     * this listener and clicks the button again. Any other status shows the server's MSG.
     */
    public void ForgetRegister(final String phone, final String smsCode, final String jumpClassName) {
        getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoginData()) {
                    getActivity().showLoadingDialog();
                    final String md5Pwd = Md5Utils.MD5(user_pwd1);
                    addSubscription(normalApi.forgetPwd(phone, md5Pwd, smsCode, MyApplication.getInstance().getUuid())
                            , new RequestCallBack<LoginModel>() {
                                // Set only on status "0"; onFinish reads it to decide whether to
                                // open the next screen.
                                private boolean reset;

                                @Override
                                public void onSuccess(final LoginModel model) {
                                    // Unlike registration, the loading dialog is not hidden here;
                                    // onFinish hides it for every outcome.
                                    if ("0".equals(model.getSTATUS())) {
                                        reset = true;
                                        MyApplication.getInstance().setLogin(true);
                                        PrefsUtils.INSTANCE.put("userPassword", md5Pwd);
                                        PrefsUtils.INSTANCE.put("userTel", phone);
                                        ToastUtils.showShort(mContext, "修改成功");
                                        MyApplication.getInstance().setLoginModel(model);

                                        // If an earlier chat session exists, it is logged out
                                        // first, and the login with the new chat id and password
                                        // runs only inside the logout's success callback. A failed
                                        // logout is logged and no chat login follows, but
                                        // navigation in onFinish still happens because reset is
                                        // already true.
                                        if (EMClient.getInstance().isLoggedInBefore()) {
                                            EMClient.getInstance().logout(true, new EMCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    /**
                                                     * 登陆环信账号
                                                     */
                                                    EMClient.getInstance().login(model.getOBJECT().getUserEasemobId(), model.getOBJECT().getUserEasemobPassword(), new EMCallBack() {
                                                        @Override
                                                        public void onSuccess() {

                                                            // getJoinedGroupsFromServer is a blocking network
                                                            // call that can throw HyphenateException, so it runs
                                                            // on its own thread; the local loads below start
                                                            // right away and do not wait for it.
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                                                    } catch (HyphenateException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }).start();

                                                            // Loads the groups and conversations kept in the
                                                            // chat client's local storage into memory.
                                                            EMClient.getInstance().groupManager().loadAllGroups();
                                                            EMClient.getInstance().chatManager().loadAllConversations();
                                                            EMClient.getInstance().groupManager().getAllGroups();
                                                            Logger.i("环信登录聊天服务器成功！");
                                                        }

                                                        @Override
                                                        public void onError(int code, String error) {
                                                            // A failed chat login is only logged; the password
                                                            // reset itself has already been stored and the user
                                                            // is still navigated on.
                                                            Logger.i("环信登录聊天服务器失败！code :" + code + "message: " + error);
                                                        }

                                                        @Override
                                                        public void onProgress(int progress, String status) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(int code, String error) {
                                                    Logger.i("环信退出失败！code :" + code + "message: " + error);
                                                }

                                                @Override
                                                public void onProgress(int progress, String status) {
                                                }
                                            });
                                        } else {
                                            /**
                                             * 登陆环信账号
                                             */
                                            EMClient.getInstance().login(model.getOBJECT().getUserEasemobId(), model.getOBJECT().getUserEasemobPassword(), new EMCallBack() {
                                                @Override
                                                public void onSuccess() {

                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                                            } catch (HyphenateException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).start();

                                                    EMClient.getInstance().groupManager().loadAllGroups();
                                                    EMClient.getInstance().chatManager().loadAllConversations();
                                                    EMClient.getInstance().groupManager().getAllGroups();
                                                    Logger.i("环信登录聊天服务器成功！");
                                                }

                                                @Override
                                                public void onError(int code, String error) {
                                                    Logger.i("环信登录聊天服务器失败！code :" + code + "message: " + error);
                                                }

                                                @Override
                                                public void onProgress(int progress, String status) {

                                                }
                                            });
                                        }

                                    } else if ("3".equals(model.getSTATUS())) {
                                        // Retries only when the app's logged-in flag is set and
                                        // AutoLogin reports that it can log in. After AutoLogin
                                        // succeeds, the listener is reinstalled with the same
                                        // phone, code and target, and performClick sends the reset
                                        // again using the passwords still in the fields. When
                                        // either condition fails, status "3" ends with no toast.
                                        if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                                @Override
                                                public void callBack() {
                                                    ForgetRegister(phone, smsCode, jumpClassName);
                                                    getView().getLoginBtn().performClick();
                                                }
                                            });
                                        }

                                    } else {
                                        // Any other status shows the server's MSG; reset stays
                                        // false, so onFinish only hides the dialog.
                                        ToastUtils.showShort(mContext, model.getMSG());
                                    }
                                }

                                @Override
                                public void onFailure(int resultCode, String msg) {
                                    // Only logged; the dialog is closed by onFinish, which runs on
                                    // this path as well.
                                    LogFailMsg(resultCode, msg);
                                }

                                @Override
                                public void onFinish() {
                                    // Hidden before the reset check so that a failure, an error
                                    // status and a success all close the dialog.
                                    getActivity().hideLoadingDialog();
                                    if (!reset) {
                                        return;
                                    }
                                    final Intent intent = new Intent();
                                    // The target class is resolved the same way as in
                                    // registration; both branches delay the start by 400 ms.
                                    if (!StringUtils.isEmpty(jumpClassName)) {
                                        Class aClass = null;
                                        try {
                                            aClass = Class.forName(jumpClassName);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        intent.setClass(mContext, aClass);
                                        AppUtils.runOnUIDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mContext.startActivity(intent);
                                            }
                                        }, 400);
                                    } else {
                                        intent.setClass(mContext, MainActivity.class);
                                        AppUtils.runOnUIDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mContext.startActivity(intent);
                                            }
                                        }, 400);
                                    }

                                }
                            });
                }
            }
        });
    }

    /**
     * Reads both edit texts, trimmed, into the fields and accepts only a first password of 6 to 16
     * characters that equals the second; each rejection shows a toast and returns false. Example:
     * " abc12 " trims to 5 characters and fails the first check, while "abc123" and "abc124" pass
     * the length checks but fail the equality check. The length checks run before the equality
     * check, so a short pair that differs only gets the length toast.
     */
    private boolean checkLoginData() {
        user_pwd1 = getView().getFistET().getText().toString().trim();
        user_pwd2 = getView().getAgainET().getText().toString().trim();
        if (user_pwd1.length() < 6) {
            ToastUtils.showShort(mContext, "密码最少6位");
            return false;
        }
        if (user_pwd1.length() > 16) {
            ToastUtils.showShort(mContext, "密码不能超过16位");
            return false;
        }
        if (!user_pwd1.equals(user_pwd2)) {
            ToastUtils.showShort(mContext, "密码不一致");
            return false;
        }
        return true;
    }


    /**
     * Sends this device's JPush registration id to the server. All three callbacks are empty, so
     * the outcome is ignored and registration continues whether or not this request succeeds.
     */
    public void bindJPush() {
        addSubscription(RequestNormalService.normalApi.bindJPush(JPushInterface.getRegistrationID(mContext)), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {

            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
