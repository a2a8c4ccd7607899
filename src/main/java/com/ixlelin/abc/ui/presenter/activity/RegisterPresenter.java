/*
 * Drives the phone-number registration and forgotten-password screens: it wires the send-code and
 * next buttons, checks the form, requests an SMS code with a resend countdown, then submits either
 * a registration or a password reset. The send-code click stores the phone number in user_phone,
 * and checkLoginData fills passWord, so both clicks must happen in that order before userRegister
 * or ForgetRegister can use those fields. On a successful reply both submit paths mark the app as
 * logged in and cache the hashed password, the phone and the login model. After a short delay they
 * open the target screen and close the login and register screens. Password resets also log the
 * Hyphenate chat client back in.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.fragment.PriceFragment;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.ui.view.activity.RegisterView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private boolean isVerifyPhone = true;//判断是否验证手机号 true是验证  false是不验证
    private Context mContext = null;
    /**
     * Resend countdown, kept so that a later successful send can cancel the one still running.
     */
    private TimeCount time;
    /**
     * Set when the send-code button is tapped; checkLoginData later requires the phone field to
     * still equal it.
     */
    private String user_phone = "";//输入的手机号
    /**
     * Filled only by checkLoginData; both submit methods hash this value, so they must run after a
     * passing check.
     */
    private String passWord;//输入的密码

    public RegisterPresenter(Context ctx) {
        mContext = ctx;

    }

    /**
     * 获取验证码事件的监听
     *
     * @param loginType
     * @param areaCode
     */
    public void initListener(final String loginType, final String areaCode, final String targetname) {
        // Only area code "86" passes true as the second argument of StringUtils.isMobile; any
        // other code, including null, passes false.
        if ("86".equals(areaCode)) {
            isVerifyPhone = true;
        } else {
            isVerifyPhone = false;
        }
        //发送验证码按钮的点击事件
        getView().getSendMsgTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field so the next-button check can compare the current number with
                // the one the code was sent to.
                user_phone = getView().getPhoneEdit().getText().toString().trim();
                if (StringUtils.isMobile(user_phone, isVerifyPhone)) {//验证输入的手机号是否有误
                    // Moves input focus to the code field once the number is accepted.
                    getView().getReturnMsgEdit().setFocusable(true);
                    getView().getReturnMsgEdit().requestFocus();
                    // loginType "1" requests the code with type "1", and any other loginType,
                    // including null, requests it with "0"; the same test picks reset or
                    // registration on the next button.
                    if ("1".equals(loginType)) {
                        sendMSG("1", areaCode);
                    } else {
                        sendMSG("0", areaCode);
                    }
                } else {
                    ToastUtils.showShort(mContext, "输入正确的手机号");
                }
            }
        });
        getView().getNextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides checking, this loads passWord, which both submit methods hash.
                if (checkLoginData()) {
                    if ("1".equals(loginType)) {
                        // Reset path; the area code is not sent here.
                        ForgetRegister(user_phone, getView().getReturnMsgEdit().getText().toString().trim(), targetname);
                    } else {
                        userRegister(user_phone, getView().getReturnMsgEdit().getText().toString().trim(), areaCode, targetname);
                    }
                }
            }
        });
    }

    /**
     * 校验数据
     *
     * @return
     */
    private boolean checkLoginData() {
        // Checks run in order and stop at the first failure with a single toast; for example, a
        // number edited after the code was sent fails the user_phone comparison even if it is
        // valid.
        String phone = getView().getPhoneEdit().getText().toString().trim();
        passWord = getView().getReturnPwdEdit().getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.showShort(mContext, "手机号为空");
            return false;
        } else if (!StringUtils.isMobile(phone, isVerifyPhone)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
            return false;
        } else if (phone.length() > 11) {
            ToastUtils.showShort(mContext, "手机号不能超过11位");
            return false;
        } else if (!user_phone.equals(phone)) {
            ToastUtils.showShort(mContext, "手机号与验证码不匹配");
            return false;
        }
        // The code must be at least 6 characters after trimming; for example, "12345" is rejected
        // here.
        if (getView().getReturnMsgEdit().getText().toString().trim().length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        }
        if (getView().getReturnMsgEdit().getText().toString().trim().length() == 0) {
            ToastUtils.showShort(mContext, "验证码不能为空");
            return false;
        }
        if (passWord.length() == 0) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return false;
        }
        // The trimmed password must be 6 to 16 characters; a length of 5 fails here and a length
        // of 17 fails the next check.
        if (passWord.length() < 6) {
            ToastUtils.showShort(mContext, "密码最少6位");
            return false;
        }
        if (passWord.length() > 16) {
            ToastUtils.showShort(mContext, "密码不能超过16位");
            return false;
        }
        return true;
    }

    /**
     * Countdown that keeps the send-code button unclickable while it runs and restores its text
     * and clickability when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The timer can outlive the view, so each callback checks that the view is attached
            // before touching it.
            if (isViewAttached()) {
                getView().getSendMsgTextView().setText("获取验证码");
                getView().getSendMsgTextView().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                getView().getSendMsgTextView().setClickable(false);
                // Integer division truncates, so 59999 ms left shows "59秒".
                getView().getSendMsgTextView().setText(millisUntilFinished / 1000 + "秒");
                getView().getSendMsgTextView().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMSG(String type, String areaCode) {
        // Sends the stored phone number with the device uuid and the area code; status "0" means
        // the code was sent, and any other status shows the server message.
        addSubscription(normalApi.getMsg(type, user_phone, MyApplication.getInstance().getUuid(), areaCode), new RequestCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel result) {
                if ("0".equals(result.getSTATUS())) {
                    ToastUtils.showShort(mContext, "发送短信成功");
                    // Cancelling first stops two timers from updating the same button after a
                    // second successful send.
                    if (time != null) {
                        time.cancel();
                    }
                    // 60 seconds in total, ticking once per second.
                    time = new TimeCount(60000, 1000);
                    time.start();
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
     * 用户注册
     *
     * @param phone
     * @param msg
     */
    public void userRegister(final String phone, String msg, final String areaCode, final String targetname) {
        // The loading dialog is hidden again in both onSuccess and onFailure.
        getActivity().showLoadingDialog();
        // The hash is what goes to the server and what is saved under userPassword after success.
        final String md5Password = Md5Utils.MD5(passWord);
        addSubscription(normalApi.userRegister(phone, md5Password, msg, areaCode, MyApplication.getInstance().getChannel(), MyApplication.getInstance().getUuid(), "Android", MyApplication.getInstance().getVerison()), new RequestCallBack<LoginModel>() {
            @Override
            public void onSuccess(final LoginModel result) {
                getActivity().hideLoadingDialog();
                if ("0".equals(result.getSTATUS())) {
                    MyApplication.getInstance().setLogin(true);
                    PrefsUtils.INSTANCE.put("userPassword", md5Password);
                    PrefsUtils.INSTANCE.put("userTel", phone);
                    MyApplication.getInstance().setLoginModel(result);
                    // Sends this device's push id to the server once the account exists.
                    bindJPush();
                    ToastUtils.showShort(mContext, "注册成功");
                    // Profile fields are cached only when the response carries an object.
                    if (result.getOBJECT() != null) {
                        PrefsUtils.INSTANCE.put("userId", result.getOBJECT().getUserId());
                        PrefsUtils.INSTANCE.put("headImg", result.getOBJECT().getUserAvatar());
                        PrefsUtils.INSTANCE.put("nickname", result.getOBJECT().getUserName());
                        PrefsUtils.INSTANCE.put("hxId", result.getOBJECT().getUserEasemobId());
                    }
                    // Sends message 1 to the price screen's handler, only if that handler
                    // currently exists.
                    if (PriceFragment.handler != null) {
                        PriceFragment.handler.sendEmptyMessage(1);
                    }

                    final Intent intent = new Intent();
                    // targetname is a fully qualified class name to open after success; an empty
                    // value falls back to MainActivity.
                    if (!StringUtils.isEmpty(targetname)) {
                        Class<?> name = null;
                        try {
                            name = Class.forName(targetname);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.setClass(mContext, name);
                    } else {
                        intent.setClass(mContext, MainActivity.class);
                    }
                    // After 400 ms the target screen is started, then the login and register
                    // activities are removed by class name.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mContext.startActivity(intent);
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.LoginActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.RegisterActivity");
                        }
                    }, 400);


                } else {
                    // Any non-"0" status leaves the user on this screen with the server's message.
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getActivity().hideLoadingDialog();
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 忘记密码重新登录
     *
     * @param phone
     * @param msg
     */
    public void ForgetRegister(final String phone, final String msg, final String targetname) {
        getActivity().showLoadingDialog();
        // The new password is hashed the same way as in registration and saved under userPassword
        // on success.
        final String md5Password = Md5Utils.MD5(passWord);
        addSubscription(normalApi.forgetPwd(phone, md5Password, msg, MyApplication.getInstance().getUuid()), new RequestCallBack<LoginModel>() {
            @Override
            public void onSuccess(final LoginModel result) {
                getActivity().hideLoadingDialog();
                if ("0".equals(result.getSTATUS())) {
                    MyApplication.getInstance().setLogin(true);
                    PrefsUtils.INSTANCE.put("userPassword", md5Password);
                    PrefsUtils.INSTANCE.put("userTel", phone);
                    ToastUtils.showShort(mContext, "修改成功");
                    MyApplication.getInstance().setLoginModel(result);
                    // A chat session left from earlier is logged out first, and the new login runs
                    // only in that logout's success callback; if logout fails, no chat login is
                    // attempted.
                    if (EMClient.getInstance().isLoggedInBefore()) {
                        EMClient.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // The chat id and chat password come from the reset response.
                                EMClient.getInstance().login(result.getOBJECT().getUserEasemobId(), result.getOBJECT().getUserEasemobPassword(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // getJoinedGroupsFromServer is a blocking network call
                                        // that can throw, so it runs on its own thread while the
                                        // local group and conversation loads continue on the
                                        // callback thread.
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
                                    public void onError(int code, String message) {
                                        Logger.i("环信登录聊天服务器失败！" + "code :" + code + "message: " + message);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.i("环信退出失败！" + "code :" + i + "message: " + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    } else {
                        // Same login and group loading as above, without the logout step.
                        EMClient.getInstance().login(result.getOBJECT().getUserEasemobId(), result.getOBJECT().getUserEasemobPassword(), new EMCallBack() {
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
                            public void onError(int code, String message) {
                                Logger.i("环信登录聊天服务器失败！" + "code :" + code + "message: " + message);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    }


                    // Same target selection as in registration: the named class if targetname is
                    // non-empty, otherwise MainActivity, opened after 400 ms.
                    final Intent intent = new Intent();
                    if (!StringUtils.isEmpty(targetname)) {
                        Class<?> name = null;
                        try {
                            name = Class.forName(targetname);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.setClass(mContext, name);
                    } else {
                        intent.setClass(mContext, MainActivity.class);
                    }

                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mContext.startActivity(intent);
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.LoginActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.RegisterActivity");
                        }
                    }, 400);
                } else if ("3".equals(result.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                ForgetRegister(phone, msg, targetname);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failures hide the dialog and are only logged; nothing else changes.
                getActivity().hideLoadingDialog();
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reads this device's JPush registration id and sends it to the server; every callback is
     * empty, so the outcome is ignored.
     */
    public void bindJPush() {
        String deviceToken = JPushInterface.getRegistrationID(mContext);
        addSubscription(RequestNormalService.normalApi.bindJPush(deviceToken),
                new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
