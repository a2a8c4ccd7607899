/*
 * Shows a pay password panel at the bottom of the screen with its own numeric keyboard and checks
 * the entered password with the server. On success it passes the withdrawal amount and bank id on
 * to the SMS code screen. Key taps feed PayEditText, and once that box reports a finished entry,
 * the MD5 of the password is sent, but only when a user is logged in. The money and bankId extras
 * read in initData are only passed forward, not used here.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.activity.password.WithDrawSmsCodeActivity;
import com.ixlelin.abc.ui.model.BaseModel;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

public class PayPwdConfimActivity extends BaseActivity {

    /**
     * Key labels read by position 0 to 11; the listener in initData decides which positions type
     * their label.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "0", "0","0"};
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    @Bind(R.id.withdraw_detail)
    TextView withdrawDetail;
    private String mCharge;
    private String money;
    private String bankId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_paypwd_confirm;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        // If the extras are absent, money and bankId stay null and are forwarded as null.
        if(getIntent()!=null){
            money=getIntent().getStringExtra("money");
            bankId=getIntent().getStringExtra("bankId");
        }
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String number) {
                // Position 11 deletes one character and position 9 does nothing. For example,
                // tapping positions 0, 10 and 11 adds "1", adds "0", then removes that "0".
                if (position != 11 && position != 9) {
                    payEditText.add(number);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (MyApplication.getInstance().isLogin()) {
                    // Only the MD5 hash of the entered password goes into the request, which is
                    // registered through addSubscription.
                    addSubscription(RequestNormalService.httpsApi.verifyPayPw(Md5Utils.MD5(password)), new RequestCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel result) {
                            // STATUS "0" moves on to the SMS code screen. Any other status shows
                            // the server's MSG as a toast and leaves this screen open for another
                            // try.
                            if ("0".equals(result.getSTATUS())) {
                                Intent intent = new Intent();
                                intent.setClass(PayPwdConfimActivity.this, WithDrawSmsCodeActivity.class);
                                intent.putExtra("money", money).putExtra("bankId", bankId);
                                startActivity(intent);
                                // This screen is removed 400 ms after the next one is started, not
                                // at once.
                                AppUtils.runOnUIDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityManager.removeActivity(PayPwdConfimActivity.this);
                                    }
                                }, 400L);
                            } else {
                                ToastUtils.showShort(mActivity, result.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            // Any request failure shows a fixed message rather than the error code
                            // or the text passed in.
                            ToastUtils.showShort(mActivity, "网络拥堵,请稍后重试");
                        }

                        @Override
                        public void onFinish() {
                            hideLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * 保留0位小数
     */
    public  String Number(double number) {

        // The "#0" pattern drops every decimal and rounds half to even by DecimalFormat's default,
        // so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat format = new DecimalFormat("#0");
        return format.format(number);
    }


    private void initView() {
        Window window = getWindow();
        // With no decor padding, full width, wrap-content height and bottom gravity, the window
        // sits as a panel along the bottom of the screen. The transparent background lets the
        // screen behind show around it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

    }

    @OnClick({R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                Intent intent = new Intent();
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        // The back row removes this activity through ActivityManager without checking any input.
        ActivityManager.removeActivity(this);
    }


    /**
     * 千分位分隔，保留两位小数
     */
    public static String formatTosepara(float yuan) {
        // Groups by thousands with two fixed decimals: 1234.5f gives "1,234.50" and 0.5f gives
        // "0.50".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(yuan);
    }

}
