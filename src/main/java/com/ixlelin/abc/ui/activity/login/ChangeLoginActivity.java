/*
 * Guards on login first, then reads the account's phone and password flag from the cached login
 * model and masks the number in the prompt. Send asks the server for an SMS code and locks the
 * send button for 60 seconds. Next checks the typed code's length, passes phone, code and country
 * code to SetLoginPwdActivity, and closes. The user field is set once in initData and read by both
 * handlers; the timer is kept so onDestroy can stop it.
 */
package com.ixlelin.abc.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.password.SetLoginPwdActivity;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.ui.model.MessageModel;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;

/**
 * 修改/设置登录密码 from Settings: the SMS code (type "1", as for a forgotten password) sent to the
 * account's phone, then SetLoginPwdActivity sets the new password through forgetPwd.
 */
public class ChangeLoginActivity extends BaseActivity implements View.OnClickListener {

    private Button smsSend;
    private EditText smsCode;
    /**
     * Stays null when the login guard bails out; the listeners are then never attached, so onClick
     * cannot see it null.
     */
    private LoginModel.OBJECTBean user;
    /**
     * Latest countdown, kept only so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // When not logged in, opens login with this class name as fromPager and closes, skipping
        // all setup below.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromPager", ChangeLoginActivity.class.getName()));
            ActivityManager.removeActivity(this);
            return;
        }
        // The title reads 修改登录密码 only when UserPasswordFlag is "0"; any other value gives 设置登录密码.
        user = MyApplication.getInstance().getLoginModel().getOBJECT();
        ((TextView) findViewById(R.id.change_title)).setText("0".equals(user.getUserPasswordFlag()) ? "修改登录密码" : "设置登录密码");
        String tel = user.getUserTel();
        // Masks characters 4 to 7, e.g. "12345678901" becomes "123****8901". A null or shorter
        // number keeps the layout's own prompt.
        if (tel != null && tel.length() >= 11) {
            ((TextView) findViewById(R.id.change_tel)).setText("请输入" + tel.substring(0, 3) + "****" + tel.substring(7) + "收到的短信验证码");
        }
        smsSend = (Button) findViewById(R.id.change_sms_send);
        smsCode = (EditText) findViewById(R.id.change_sms_code);
        smsSend.setOnClickListener(this);
        findViewById(R.id.change_next).setOnClickListener(this);
        findViewById(R.id.ll_backimg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.change_sms_send:
                if (StringUtils.isEmpty(user.getUserTel())) {
                    ToastUtils.showShort(this, "手机号为空");
                    return;
                }
                // The lock starts before the request, so the button stays disabled for the full 60
                // seconds even if sending fails.
                startCountDown();
                // The uuid and country code go along with the phone; the reply only drives a toast
                // and nothing else waits on it.
                addSubscription(RequestNormalService.normalApi.getMsg("1", user.getUserTel(), MyApplication.getInstance().getUuid(),
                        user.getMobileCountryCode()), new RequestCallBack<MessageModel>() {
                    @Override
                    public void onSuccess(MessageModel model) {
                        // Only STATUS "0" counts as sent; otherwise the server's MSG is shown.
                        ToastUtils.showShort(ChangeLoginActivity.this, "0".equals(model.getSTATUS()) ? "发送短信成功" : model.getMSG());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(ChangeLoginActivity.this, "网络拥堵,请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                break;
            case R.id.change_next:
                String code = smsCode.getText().toString().trim();
                // This is only a lower bound: any trimmed input of 6 or more characters passes and
                // is forwarded as is.
                if (code.length() < 6) {
                    ToastUtils.showShort(this, "验证码为6位");
                    return;
                }
                // The code is not verified here; it is forwarded for SetLoginPwdActivity to use,
                // and this screen closes so back does not return to it.
                startActivity(new Intent(this, SetLoginPwdActivity.class)
                        .putExtra("phone", user.getUserTel())
                        .putExtra("sms", code)
                        .putExtra("conturyCode", user.getMobileCountryCode())
                        .putExtra("isForget", "1"));
                ActivityManager.removeActivity(this);
                break;
        }
    }

    /**
     * Counts down 60 s in 1 s ticks. Each tick disables the button and shows the seconds left,
     * e.g. 42000 ms left shows "42秒". On finish the button is clickable again with its original
     * label.
     */
    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                smsSend.setClickable(false);
                smsSend.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                smsSend.setClickable(true);
                smsSend.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
