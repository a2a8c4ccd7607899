/*
 * Drives the forgotten pay-password screen, where the user verifies an SMS code before being sent
 * to SetPayPasswordActivity. The SMS button sends a code to the phone stored in the login model
 * and starts a countdown on the button. The next button checks the entered code with the server
 * and, on success, opens SetPayPasswordActivity with that code. initListener must be called after
 * the view is attached. When the server answers status "3", both requests are sent again after
 * AutoLogin succeeds.
 */
package com.ixlelin.abc.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.ui.view.activity.PayPwdForgetView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 忘记密码Presenter
 */

public class PayPwdForgetPresenter extends BasePresenter<PayPwdForgetView> {

    private Context mContext = null;
    /**
     * A new timer is created on each SMS click that finds a phone number.
     */
    private TimeCount time;
    /**
     * Set from the stored login model on each SMS click and read by sendMSG, so sendMSG depends on
     * that click having run first.
     */
    private String user_phone = "";

    public PayPwdForgetPresenter(Context context) {
        mContext = context;
    }

    public void initListener() {
        getView().getSmsBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone comes from the application's login model, not from user input. An
                // empty phone stops here, before the countdown starts or any request is sent.
                user_phone = MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
                if (user_phone.equals("")) {
                    ToastUtils.showShort(mContext, "手机号为空");
                } else {
                    // 60000 ms in total with 1000 ms ticks locks the button for about a minute.
                    // The countdown starts before the request is sent, so the button stays locked
                    // even if sending fails.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    // The type "3" and the user's stored country code are passed to sendMSG as
                    // given.
                    sendMSG("3", MyApplication.getInstance().getLoginModel().getOBJECT().getMobileCountryCode());
                }
            }
        });

        getView().getNextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server check runs only after the local length check accepts the code.
                if (checkLoginData()) {
                    checkSMS();
                }
            }
        });
    }

    public void checkSMS() {
        // Sends the trimmed code from the edit text. On status "0" the same trimmed text is read
        // again and passed on as the smsCode extra.
        addSubscription(normalApi.checkSmsCode(getView().getMsgEd().getText().toString().trim()),
                new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        if ("0".equals(model.getSTATUS())) {
                            // SetPayPasswordActivity is started right away, and this activity is
                            // removed from ActivityManager 800 ms later.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityManager.removeActivity(getActivity());
                                }
                            }, 800);
                            Intent intent = new Intent();
                            intent.putExtra("smsCode",getView().getMsgEd().getText().toString().trim());
                            intent.setClass(mContext, SetPayPasswordActivity.class);
                            mContext.startActivity(intent);
                        } else if ("3".equals(model.getSTATUS())) {
                            // Re-sends the same check after AutoLogin when the app's logged-in
                            // flag is set and auto-login is possible; otherwise the server's MSG
                            // is shown.
                            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        checkSMS();
                                    }
                                });
                            } else {
                                ToastUtils.showShort(mContext, model.getMSG());
                            }
                        } else {
                            ToastUtils.showShort(mContext, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String msg) {
                        // Transport failures are only logged, with no toast.
                        LogFailMsg(resultCode, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Accepts any trimmed code of at least 6 characters. For example, "12345" is rejected with a
     * toast, while "123456" and "1234567" both pass.
     */
    private boolean checkLoginData() {
        if (getView().getMsgEd().getText().toString().trim().length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        }
        if (getView().getMsgEd().getText().toString().trim().equals("")) {
            ToastUtils.showShort(mContext, "验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * type and countryCode are final so that the status "3" branch can call sendMSG again with the
     * same values once AutoLogin completes.
     */
    private void sendMSG(final String type, final String countryCode) {
        addSubscription(normalApi.getMsg(type, user_phone, MyApplication.getInstance().getUuid(), countryCode),
                new RequestCallBack<MessageModel>() {
                    @Override
                    public void onSuccess(MessageModel model) {
                        // Status "0" only confirms with a toast; the countdown is already running
                        // from the click.
                        if ("0".equals(model.getSTATUS())) {
                            ToastUtils.showShort(mContext, "发送短信成功");
                        } else if ("3".equals(model.getSTATUS())) {
                            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendMSG(type, countryCode);
                                    }
                                });
                            } else {
                                ToastUtils.showShort(mContext, model.getMSG());
                            }
                        } else {
                            ToastUtils.showShort(mContext, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String msg) {
                        LogFailMsg(resultCode, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each timer callback first checks isViewAttached, so a timer that outlives the view does
         * not touch its button. Here the button text is reset and the button becomes clickable
         * again.
         */
        @Override
        public void onFinish() {
            if (isViewAttached()) {
                getView().getSmsBtn().setText("获取验证码");
                getView().getSmsBtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                getView().getSmsBtn().setClickable(false);
                // Shows the whole seconds left; for example, 42750 ms left becomes 42750 / 1000 =
                // 42.
                getView().getSmsBtn().setText((millisUntilFinished / 1000) + "秒");
                getView().getSmsBtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

}
