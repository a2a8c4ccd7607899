/*
 * Drives the login screen. userLogin wires click listeners on the view's buttons, and a login
 * click validates the fields in checkLoginData before calling password login (type 1) or SMS fast
 * login (type 2). On status "0" both logins mark the app as logged in, bind the push ID, save the
 * phone, a credential and the profile fields in PrefsUtils, flag DepositoryFragment for refresh,
 * and open targetClass or MainActivity before removing LoginActivity. Fields such as userTel,
 * mCode and uuid are filled by checkLoginData and then read by the requests, so validation must
 * run first. Two CountDownTimer subclasses lock each send-code button for 60 seconds after a code
 * is sent.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.fragment.PriceFragment;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.ui.view.activity.LoginView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

import java.security.SecureRandom;

public class LoginPresenter extends BasePresenter<LoginView> {
    private Context mContext;
    /**
     * Only mCode starts as an empty string; userTel and pwd stay null until checkLoginData or the
     * code-button click fills them.
     */
    private String userTel, pwd, mCode = "";
    /**
     * Reread from MyApplication on every checkLoginData call and sent with both login requests.
     */
    private String uuid;
    /**
     * Set once password login gets status "11", and nothing in this class clears it. From then on
     * checkLoginData demands a code of at least 6 characters.
     */
    private boolean isMustCode = false;
    /**
     * time counts down on codeBt and time2 on the fast-login send button. Each is cancelled before
     * being replaced, so at most one timer per button is running.
     */
    private TimeCount time;
    private TimeCount2 time2;
    //快速登录
    private String userTel2, mCode2 = "";
    /**
     * Passed to StringUtils.isMobile as its mode flag.
     */
    private boolean isVerifyPhone = true;

    public LoginPresenter(Context context) {
        mContext = context;
    }

    /**
     * 用户登录
     */
    public void userLogin(final String targetClass, final String diliCode, final int type) {

        // Only the code "86" sets the flag; any other value, including null, clears it.
        if ("86".equals(diliCode)) {
            isVerifyPhone = true;
        } else {
            isVerifyPhone = false;
        }

        // The login type is captured when userLogin runs. A type other than 1 or 2 leaves the
        // login button doing nothing.
        getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    newLoging(targetClass);
                } else if (type == 2) {
                    fastLoging(targetClass);
                }
            }
        });

        getView().getCodeBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text goes to sendMSG with type "12" without a format check, and on
                // success sendMSG starts the TimeCount on codeBt.
                userTel = getView().getUserTelEd().getText().toString().trim();
                getView().getCodeEd().setFocusable(true);
                getView().getCodeEd().requestFocus();
                sendMSG("12", diliCode, userTel);
            }
        });

        getView().getFastLoginSendMessagebtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userTel2 = getView().getUserTelEd2().getText().toString().trim();
                // A number must pass isMobile before it reaches sendMSG. Type "9" is what makes
                // sendMSG choose TimeCount2 for this button.
                if (StringUtils.isMobile(userTel2, isVerifyPhone)) {
                    getView().getFastLoginSmsValidate().setFocusable(true);
                    getView().getFastLoginSmsValidate().requestFocus();
                    sendMSG("9", diliCode, userTel2);
                } else {
                    ToastUtils.showShort(mContext, "输入正确的手机号");
                }
            }
        });
    }


    /**
     * 登陆新版本
     */
    private void newLoging(final String targetClass) {
        // checkLoginData(1) refreshes userTel, pwd, mCode and uuid, so the request below uses the
        // values typed at click time.
        if (checkLoginData(1)) {
            getActivity().showLoadingDialog();
            // Both the request and the stored "userPassword" use the MD5 hash of pwd, not pwd
            // itself.
            final String psw = Md5Utils.MD5(pwd);
            //登陆
            addSubscription(httpsApi.multiDevLogin(userTel, psw, uuid, mCode, ""), new RequestCallBack<LoginModel>() {

                @Override
                public void onSuccess(LoginModel model) {
                    getActivity().hideLoadingDialog();
                    if ("0".equals(model.getSTATUS())) {
                        Logger.e("登录成功1111");
                        MyApplication.getInstance().setLogin(true);
                        bindJPush();
                        PrefsUtils.INSTANCE.put("userPassword", psw);
                        PrefsUtils.INSTANCE.put("userTel", userTel);
                        // Clearing "codePassword" leaves only the password credential stored. Fast
                        // login does the reverse: it stores "codePassword" and clears
                        // "userPassword".
                        PrefsUtils.INSTANCE.put("codePassword", "");

                        MyApplication.getInstance().setLoginModel(model);

                        DepositoryFragment.isRefresh = true;
                        // Profile fields are written only when the response carries an OBJECT;
                        // otherwise the values already in PrefsUtils stay.
                        if (model.getOBJECT() != null) {
                            PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                            PrefsUtils.INSTANCE.put("headImg", model.getOBJECT().getUserAvatar());
                            PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                            PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                            PrefsUtils.INSTANCE.put("brokerNo", model.getOBJECT().getBrokerNo());
                        }
                        // The static handler is null until PriceFragment sets it, so message 1 is
                        // sent only when it exists.
                        if (PriceFragment.handler != null) {
                            PriceFragment.handler.sendEmptyMessage(1);
                        }
                        final Intent intent1 = new Intent();
                        // targetClass is a fully qualified class name loaded by reflection; an
                        // empty value sends the user to MainActivity.
                        if (!StringUtils.isEmpty(targetClass)) {
                            Class<?> loginClass = null;
                            try {
                                loginClass = Class.forName(targetClass);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent1.setClass(mContext, loginClass);
                        } else {
                            intent1.setClass(mContext, MainActivity.class);
                        }
                        // Here the new screen starts and LoginActivity is removed together, 400 ms
                        // later. Fast login instead starts at once and removes LoginActivity after
                        // 800 ms.
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContext.startActivity(intent1);
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.LoginActivity");
                            }
                        }, 400);

                    } else if ("11".equals(model.getSTATUS())) {
                        // Status "11": the code row is shown, codeBt is locked for 60 seconds with
                        // 1-second ticks, and focus moves to the code field. Because isMustCode is
                        // now set, the next login click is rejected until a code is entered.
                        isMustCode = true;
                        getView().getCodeLinear().setVisibility(View.VISIBLE);
                        if (time != null) {
                            time.cancel();
                        }
                        time = new TimeCount(60000, 1000);
                        time.start();
                        getView().getCodeEd().setFocusable(true);
                        getView().getCodeEd().requestFocus();
                    } else {
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogFailMsg(code, msg);
                    // The loading dialog is hidden in both onFailure and onSuccess, because
                    // onFinish does nothing.
                    getActivity().hideLoadingDialog();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 快速登录
     */
    private void fastLoging(final String targetClass) {
        if (checkLoginData(2)) {
            getActivity().showLoadingDialog();
            // The random string is sent with the login and, on success, joined with the SMS code
            // to form "codePassword". For example, 26 random characters followed by the 6-digit
            // code give a 32-character value.
            final String randomStr = getRandomString(26);
            //登陆
            addSubscription(httpsApi.fastLoginNew(userTel2, uuid, mCode2, randomStr), new RequestCallBack<LoginModel>() {

                @Override
                public void onSuccess(LoginModel model) {
                    getActivity().hideLoadingDialog();
                    if ("0".equals(model.getSTATUS())) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(randomStr).append(mCode2);
                        PrefsUtils.INSTANCE.put("codePassword", sb.toString());
                        PrefsUtils.INSTANCE.put("userPassword", "");
                        MyApplication.getInstance().setLogin(true);
                        bindJPush();
                        PrefsUtils.INSTANCE.put("userTel", userTel2);

                        MyApplication.getInstance().setLoginModel(model);

                        DepositoryFragment.isRefresh = true;
                        if (model.getOBJECT() != null) {
                            PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                            PrefsUtils.INSTANCE.put("headImg", model.getOBJECT().getUserAvatar());
                            PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                            PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                            PrefsUtils.INSTANCE.put("brokerNo", model.getOBJECT().getBrokerNo());
                        }

                        Intent intent1 = new Intent();
                        if (!StringUtils.isEmpty(targetClass)) {
                            Class<?> loginClass = null;
                            try {
                                loginClass = Class.forName(targetClass);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            intent1.setClass(mContext, loginClass);
                        } else {
                            intent1.setClass(mContext, MainActivity.class);
                        }
                        // The next screen starts at once, and LoginActivity is removed 800 ms
                        // later.
                        mContext.startActivity(intent1);
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.login.LoginActivity");
                            }
                        }, 800);

                    } else {
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogFailMsg(code, msg);
                    getActivity().hideLoadingDialog();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Each character is drawn from the 36 lowercase letters and digits using SecureRandom. A
     * length of 0 or less returns an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Registers this device's push registration ID with the server. The outcome is only logged on
     * status "0"; failures are ignored and login goes on.
     */
    public void bindJPush() {
        addSubscription(normalApi.bindJPush(JPushInterface.getRegistrationID(mContext)), new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    Logger.i("极光注册ID", JPushInterface.getRegistrationID(mContext));
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 判断填写框内容
     */
    private boolean checkLoginData(int type) {
        // uuid is refreshed for both login types before any field check, so it is set even when
        // validation fails.
        uuid = MyApplication.getInstance().getUuid();
        if (type == 1) {
            userTel = getView().getUserTelEd().getText().toString().trim();
            pwd = getView().getUserPwdEd().getText().toString().trim();
            mCode = getView().getCodeEd().getText().toString().trim();
            // Password path: an empty phone fails first. If isMustCode is set, the code must be
            // present and at least 6 characters. Then a phone over 11 characters or a password
            // under 6 fails; for example "13800000000" with password "12345" is rejected for its
            // password.
            if (userTel.length() == 0) {
                ToastUtils.showShort(mContext, "手机号为空");
                return false;
            } else {
                if (isMustCode) {
                    if (mCode.length() == 0) {
                        ToastUtils.showShort(mContext, "请输入验证码");
                        return false;
                    } else if (mCode.length() < 6) {
                        ToastUtils.showShort(mContext, "验证码最少6位");
                        return false;
                    }
                }
            }

            if (userTel.length() > 11) {
                ToastUtils.showShort(mContext, "手机号不能超过11位");
                return false;
            } else if (pwd.length() < 6) {
                ToastUtils.showShort(mContext, "密码最少6位");
                return false;
            }
            return true;
        } else {
            // Fast path checks, in order: empty phone, isMobile, length over 11, empty code, code
            // under 6. The first failing check shows its toast and returns false.
            userTel2 = getView().getUserTelEd2().getText().toString().trim();
            mCode2 = getView().getFastLoginSmsValidate().getText().toString().trim();
            if (userTel2.length() == 0) {
                ToastUtils.showShort(mContext, "手机号为空");
                return false;
            } else if (!StringUtils.isMobile(userTel2, isVerifyPhone)) {
                ToastUtils.showShort(mContext, "请输入正确的手机号");
                return false;
            } else if (userTel2.length() > 11) {
                ToastUtils.showShort(mContext, "手机号不能超过11位");
                return false;
            } else if (mCode2.length() == 0) {
                ToastUtils.showShort(mContext, "验证码不能为空");
                return false;
            } else if (mCode2.length() < 6) {
                ToastUtils.showShort(mContext, "验证码为6位");
                return false;
            }
            return true;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMSG(final String type, String diliCode, final String tel) {
        // Type picks the countdown: "9" restarts time2 on the fast-login button, and any other
        // type, such as "12", restarts time on codeBt. Timers start only on status "0", so a
        // failed send leaves the button clickable.
        addSubscription(normalApi.getMsg(type, tel, MyApplication.getInstance().getUuid(), diliCode), new RequestCallBack<MessageModel>() {

            @Override
            public void onSuccess(MessageModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "发送短信成功");
                    if ("9".equals(type)) {
                        if (time2 != null) {
                            time2.cancel();
                        }
                        time2 = new TimeCount2(60000, 1000);
                        time2.start();
                    } else {
                        if (time != null) {
                            time.cancel();
                        }
                        time = new TimeCount(60000, 1000);
                        time.start();
                    }
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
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
     * Locks the fast-login send button and shows the seconds left on each tick, then restores the
     * text and clickability on finish. Both callbacks do nothing once the view is detached,
     * because the timer can outlive it.
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (isViewAttached()) {
                getView().getFastLoginSendMessagebtn().setText("获取验证码");
                getView().getFastLoginSendMessagebtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (isViewAttached()) {
                getView().getFastLoginSendMessagebtn().setClickable(false);
                // Integer division drops the fraction, so 59,500 ms remaining shows as "59秒".
                getView().getFastLoginSendMessagebtn().setText(millisUntilFinished / 1000 + "秒");
                getView().getFastLoginSendMessagebtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

    /**
     * Same countdown as TimeCount2 but on codeBt, which password login and the status "11" path
     * use.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (isViewAttached()) {
                getView().getCodeBt().setText("获取验证码");
                getView().getCodeBt().setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (isViewAttached()) {
                getView().getCodeBt().setClickable(false);
                // With 60000 ms and a 1000 ms interval the label counts down about once per
                // second, until onFinish restores "获取验证码".
                getView().getCodeBt().setText(millisUntilFinished / 1000 + "秒");
                getView().getCodeBt().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

}
