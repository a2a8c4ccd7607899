/*
 * Shows a bottom-anchored dialog-style screen that either confirms a booking or collects a numeric
 * pay password for an order. The intent's extras decide what happens. If it carries no orderId,
 * onResume shows the confirm panel, and tapping buy_confim creates the order through bookingOrder
 * and switches to the password panel. If it carries an orderId, onResume uses pay_from_which and a
 * resume counter to show the password panel, send the user to set a pay password, or go to order
 * details. Taps on the custom Keyboard fill the PayEditText. When input finishes, the password is
 * MD5-hashed and sent to ConfimBuyPresenter.payOrder.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.Logger;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.model.BookingModel;
import com.ixlelin.abc.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.abc.ui.view.activity.ConfimBuyView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

/**
 * 确认订单
 */
public class ConfimOrderActivity extends BaseActivity implements ConfimBuyView {
    /**
     * Labels for the twelve keypad positions. Positions 0–8 carry "1"–"9", and positions 9, 10 and
     * 11 all carry "0". The key listener decides which of the last three actually enter a digit.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    private String investorsCode; //商台编号
    private String positionPrice;//上次购买价格
    private String bookingTimesSecondsLong;//交易时长
    private String wxNum;   //微信号
    private String wxImg;  //微信二维码图片
    private String userTel; //手机号
    private String bookingCalendarDate;  //选择日期
    private String house_details;  //商台
    /**
     * Counts onResume calls over the activity's life. The first resume makes it 1 and the next
     * makes it 2, which is how onResume tells first display apart from a return from
     * SetPayPasswordActivity.
     */
    private int pay_set=0;
    /**
     * Read from the intent and 0 when absent. onResume, onClick and onKeyDown have special
     * branches only for 1, 2 and 3.
     */
    private int pay_from_which;
    /**
     * Comes from the intent or from a successful bookingOrder response. While it is empty,
     * onResume shows the confirm panel rather than the password panel.
     */
    private String orderId;
    @Bind(R.id.house_details)
    TextView houseDetails;
    @Bind(R.id.pay_days)
    TextView payDays;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.confirm_ll)
    RelativeLayout confirmLl;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;

    @Override
    protected BasePresenter createPresenter() {
        return createConfimBuyPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confim_order;
    }

    /**
     * Runs initView first so the window is sized and placed before use. It then reads every
     * booking field from the intent and wires the keypad and the password box together.
     */
    @Override
    protected void initData() {
        initView();

        keyboard.setKeyboardKeys(KEY);
        if (getIntent() != null) {
            investorsCode = getIntent().getStringExtra("investorsCode");
            positionPrice = getIntent().getStringExtra("positionPrice");
            bookingTimesSecondsLong = getIntent().getStringExtra("bookingTimesSecondsLong");
            wxNum = getIntent().getStringExtra("wxNum");
            wxImg = getIntent().getStringExtra("wxImg");
            userTel = getIntent().getStringExtra("userTel");
            bookingCalendarDate = getIntent().getStringExtra("bookingCalendarDate");
            house_details = getIntent().getStringExtra("house_details");
            pay_from_which = getIntent().getIntExtra("pay_from_which",0);
            orderId = getIntent().getStringExtra("orderId");
        }
        Logger.e("bookingTimesSecondsLong:" + bookingTimesSecondsLong);

        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Example: position 4 sends "5" to payEditText and position 10 sends "0". Position
                // 11 calls payEditText.remove(). Position 9 does nothing.
                if (position != 11 && position != 9) {
                    payEditText.add(value);
                } else {
                    if (position == 11) {
                        payEditText.remove();
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String value) {
                // If the user is not logged in, a finished password is silently ignored and
                // nothing is sent.
                if (MyApplication.getInstance().isLogin()) {
                    //已登录则提交支付密码
                    ((ConfimBuyPresenter) mPresenter).payOrder(orderId, Md5Utils.MD5(value),pay_from_which);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counter is incremented before any check, so resumes with an empty orderId also count
        // toward the pay_set == 1 and pay_set == 2 cases below.
        pay_set++;
        if(!StringUtils.isEmpty(orderId)){
            if(pay_from_which==1 || pay_from_which==2) {
                // First display for sources 1 and 2. With pay status "1", the password panel is
                // shown. Otherwise, or if the login model is missing, SetPayPasswordActivity is
                // opened, and returning from it triggers the next resume.
                if (pay_set == 1) {
                    if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                        if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                            confirmLl.setVisibility(View.GONE);
                            payLl.setVisibility(View.VISIBLE);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, SetPayPasswordActivity.class);
                            intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SetPayPasswordActivity.class);
                        intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                        startActivity(intent);
                    }
                } else if (pay_set == 2) {
                    if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                        if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                            confirmLl.setVisibility(View.GONE);
                            payLl.setVisibility(View.VISIBLE);
                        } else {
                            ActivityManager.removeActivity(this);
                        }
                    } else {
                        ActivityManager.removeActivity(this);
                    }
                }
            }else if(pay_from_which==3){
                if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                    if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                        confirmLl.setVisibility(View.GONE);
                        payLl.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(this, OrderDetailActivity.class);
                        startActivity(intent);
                        // After 400 ms, both WriteOrderActivity and this activity are removed by
                        // class name, so OrderDetailActivity is left in their place.
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity");
                                ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.ConfimOrderActivity");
                            }
                        },400);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orderId);
                    intent.setClass(this, OrderDetailActivity.class);
                    startActivity(intent);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.ConfimOrderActivity");
                        }
                    },400);
                }
            }
        }else{
            // No order yet: the booking summary is shown for confirmation, and the days value gets
            // the trade_unit string appended.
            confirmLl.setVisibility(View.VISIBLE);
            payLl.setVisibility(View.GONE);
            houseDetails.setText(house_details);
            payDays.setText(bookingTimesSecondsLong + getString(R.string.trade_unit));
        }
    }

    /**
     * Makes the window full width and as tall as its content, anchors it to the bottom of the
     * screen, removes the decor padding and makes the background fully transparent.
     */
    private void initView() {
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
        win.setAttributes(lp);
    }


    protected ConfimBuyPresenter createConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    /**
     * A single handler for all four bound click ids. It branches on the clicked view's id.
     */
    @OnClick({R.id.buy_confim, R.id.forget_password, R.id.order_close, R.id.ll_backimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_confim:
                // Sends the booking fields read from the intent, plus the two fixed trailing
                // arguments "1" and "", and creates the order.
                addSubscription(RequestNormalService.normalApi.bookingOrder(investorsCode, positionPrice, bookingTimesSecondsLong, wxNum, wxImg, userTel, bookingCalendarDate,"1",""), new RequestCallBack<BookingModel>() {
                    @Override
                    public void onSuccess(BookingModel result) {
                        // Only STATUS "0" counts as success. Any other status shows the server's
                        // MSG text and leaves the confirm panel visible.
                        if ("0".equals(result.getSTATUS())) {
                            // Storing bookingId here means later resumes and payOrder use the new
                            // order. With pay status "1", the panel switches straight to password
                            // entry; otherwise SetPayPasswordActivity is opened.
                            orderId = result.getOBJECT().getBookingId();
                            confirmLl.setVisibility(View.GONE);
                            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                                if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                                    confirmLl.setVisibility(View.GONE);
                                    payLl.setVisibility(View.VISIBLE);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(ConfimOrderActivity.this, SetPayPasswordActivity.class);
                                    intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(ConfimOrderActivity.this, SetPayPasswordActivity.class);
                                intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(mBaseContext,result.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(mBaseContext, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            // Opens the forgotten-password screen without closing this one.
            case R.id.forget_password:
                Intent intent = new Intent();
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
            // Back image and close button share one path. For source 3 with an existing order, the
            // user goes to its details and the booking screens are removed after 400 ms; in every
            // other case, only this activity is removed.
            case R.id.ll_backimg:
            case R.id.order_close:
                if(pay_from_which==3 && !StringUtils.isEmpty(orderId)){
                    intent = new Intent();
                    intent.putExtra("orderId", orderId);
                    intent.setClass(this, OrderDetailActivity.class);
                    startActivity(intent);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.ConfimOrderActivity");
                        }
                    },400);
                }else {
                    ActivityManager.removeActivity(this);
                }
                break;
        }
    }

    /**
     * Handles the hardware back key on ACTION_DOWN with the same logic as the close button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键监听
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(pay_from_which==3 && !StringUtils.isEmpty(orderId)){
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.setClass(this, OrderDetailActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity");
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.offlinebooking.ConfimOrderActivity");
                    }
                },400);
            }else {
                ActivityManager.removeActivity(this);
            }
            // Returning true consumes the back key, so the default finish is skipped and removal
            // is left to ActivityManager.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Part of ConfimBuyView; this class provides an empty implementation.
     */
    @Override
    public void showPwdView() {

    }

}
