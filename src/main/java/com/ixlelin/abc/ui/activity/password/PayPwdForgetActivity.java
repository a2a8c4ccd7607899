/*
 * Forgotten-payment-password screen that verifies the user with an SMS code. initData shows a
 * prompt with the stored mobile number partly masked, calls initListener on PayPwdForgetPresenter,
 * and then registers an SMS receiver that pastes the first received code into the code box. The
 * getters expose the send button, the confirm button and the code box through PayPwdForgetView,
 * the interface the presenter is built with. The receiver is unregistered once it delivers a code,
 * and otherwise in onDestroy.
 */
package com.ixlelin.abc.ui.activity.password;

import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.PayPwdForgetPresenter;
import com.ixlelin.abc.ui.view.activity.PayPwdForgetView;
import com.ixlelin.abc.widget.broadcast.SMSBroadcastReceiver;

public class PayPwdForgetActivity extends BaseActivity implements PayPwdForgetView {

    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    /**
     * System broadcast action for an incoming SMS; receiving it also requires the RECEIVE_SMS
     * permission.
     */
    private final static String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.forget_pay_pwd_mobile_text)
    TextView forgetPayPwdMobileText;
    @Bind(R.id.forget_pay_pwd_sms_send)
    Button forgetPayPwdSmsSend;
    @Bind(R.id.forget_pay_pwd_sms_code)
    EditText forgetPayPwdSmsCode;
    @Bind(R.id.forget_pay_pwd_btn)
    Button forgetPayPwdBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_paypwdforget;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPayPwdForgetPresenter();
    }

    @Override
    protected void initData() {
        if (!MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel()
                .equals("")) {
            String tel = MyApplication.getInstance().getLoginModel()
                    .getOBJECT().getUserTel();
        // Keeps the first three characters and everything from index 7 on. An 11-digit number
        // shows digits 1-3, then four asterisks, then digits 8-11.
        forgetPayPwdMobileText.setText("请输入"
                + tel.substring(0, 3)
                + "****"
                + tel.substring(7,
                tel.length())+"收到的短信校检码。");
        }
        ((PayPwdForgetPresenter) mPresenter).initListener();
        initBoardCast();
    }

    //广播
    private void initBoardCast() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // The highest priority lets this receiver see the ordered SMS broadcast ahead of other
        // receivers.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {

            @Override
            public void onReceived(String content) {
                // Unregistering after the first non-null content means later messages no longer
                // overwrite the box; null content is ignored and leaves the receiver active.
                if (content != null) {
                    forgetPayPwdSmsCode.setText(content);
                    unregisterReceiver(mSMSBroadcastReceiver);
                }
            }
        });
    }

    protected PayPwdForgetPresenter buildPayPwdForgetPresenter() {
        return new PayPwdForgetPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.forget_pay_pwd_sms_send, R.id.forget_pay_pwd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already have unregistered itself in onReceived, and unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, which the empty
        // catch absorbs.
        try {
            if (mSMSBroadcastReceiver != null) {
                this.unregisterReceiver(mSMSBroadcastReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Button getSmsBtn() {
        return forgetPayPwdSmsSend;
    }

    @Override
    public Button getNextBtn() {
        return forgetPayPwdBtn;
    }

    @Override
    public EditText getMsgEd() {
        return forgetPayPwdSmsCode;
    }

}
