/*
 * Runs a purchase confirmation sheet: it reads the item, price and day count from the intent,
 * computes a fee and a total, and shows them in a bottom-aligned window. Two panels alternate:
 * confirmLl holds the agreement check and confirm button, and payLl holds a keypad that feeds a
 * password field. onClick, onKeyDown, showPwdView and the detail flag switch between the panels.
 * Each onResume fetches the wallet balance and turns the confirm button into either a pay action
 * or a recharge action. A purchase calls ConfimBuyPresenter.sendRequest with an MD5 of the typed
 * password, or with an empty password when a stored timestamp is under two hours old.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.Logger;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.MoneyManagerModel;
import com.ixlelin.abc.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.abc.ui.view.activity.ConfimBuyView;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

public class ConfimBuyActivity extends BaseActivity implements ConfimBuyView {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.charge)
    TextView charge;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.person_money)
    TextView personMoney;
    @Bind(R.id.show_check)
    LinearLayout showCheck;
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.ll_buy_check)
    LinearLayout llBuyCheck;
    /**
     * mPrice and mTime arrive from the intent as text and are parsed with Float.parseFloat in
     * initData, onResume and checkData. mTotalPrice holds the grouped, two-decimal total used for
     * display.
     */
    private String mPrice;
    private String mTotalPrice;
    private String mName;
    private String mTime;
    /**
     * 是否充值 ：1 是
     */
    private int isRecharge = 0;
    /**
     * 标识点击次数   :奇数次表示同意    :偶数次表示不同意
     */
    private int clickNum = 0;
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.buy_agree_act)
    TextView buyAgreeAct;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;

    /**
     * Labels for the twelve keypad positions, indexed by the position the keyboard listener
     * receives.
     */
    private final static String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};

    /**
     * The item code from the intent; it is shown beside the name and sent with each purchase
     * request.
     */
    private String mCode;

    //    费率
    private float mRate = 0.00f;

    /**
     * The fee worked out in initData; onResume adds it to price times days when checking whether
     * the balance covers the purchase.
     */
    private float mAllRate = 0.00f;

    /**
     * Set from the intent's isDetail extra. A value of "1" opens the screen straight on the
     * password panel and changes how back and the pay back row leave the screen.
     */
    private String isDetailBuy = "0";

    /**
     * Supplies a ConfimBuyPresenter built around this view; the purchase calls cast mPresenter to
     * that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createConfimBuyPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confim_buy;
    }

    @Override
    protected void initData() {
        /*** 初始化对话框布局属性 **/
        initView();

        keyboard.setKeyboardKeys(KEY);

        // The confirm button starts disabled and greyed until the agreement row is checked;
        // onResume can still enable it for a recharge.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));

        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            mPrice = getIntent().getStringExtra("price");
            mTime = getIntent().getStringExtra("time");
            isDetailBuy = getIntent().getStringExtra("isDetail");
        }

        // A detail purchase skips the confirmation panel and opens on the password panel. Its back
        // row closes both the ConfimSellActivity named by string and this activity.
        if (isDetailBuy != null && "1".equals(isDetailBuy)) {
            confirmLl.setVisibility(View.GONE);
            payLl.setVisibility(View.VISIBLE);
            payBackimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.main.ConfimSellActivity");
                    ConfimBuyActivity.this.finish();
                }
            });
        }


        if (!StringUtils.isEmpty(mName)) {
            // The fee is price times days times a rate, with a floor of 0.01 whenever the rate is
            // positive. The user's rate from the login model is used when it is present; otherwise
            // 0.003 applies. Example: price 10 and days 5 give 50 × 0.003 = 0.15, so the fee is
            // 0.15. Price 1 and days 2 give 0.006, which is raised to 0.01. A zero or negative
            // user rate leaves the fee at 0.
            float allRate = 0.00f;

            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null
                    && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                if (mRate > 0.00f) {
                    if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate <= 0.01f) {
                        allRate = 0.01f;
                    } else {
                        allRate = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate;
                    }
                } else if (mRate == 0.00f) {
                    allRate = 0.00f;
                }
            } else {
                if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f <= 0.01f) {
                    allRate = 0.01f;
                } else {
                    allRate = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f;
                }
            }

            mAllRate = allRate;
            // The total is cost plus fee, so 50 + 0.15 is shown as "50.15"; larger sums get
            // grouping, so 1234.5 becomes "1,234.50".
            mTotalPrice = formatTosepara(Float.parseFloat(mPrice) * Float.parseFloat(mTime) + allRate);
            name.setText(mName + " (" + mCode + ")");
            price.setText(mPrice + getString(R.string.house_per_day));
            time.setText(mTime + getString(R.string.house_day));
            totalPrice.setText(mTotalPrice + "毛");
            // The fee note is blank when no fee applies, as with a zero user rate.
            if (allRate > 0.00f) {
                charge.setText("(含交易手续费" + formatTosepara(allRate) + ")");
            } else {
                charge.setText("");
            }
        }

        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 9 and 11 never type a digit: 11 removes the last digit and 9 does
                // nothing, so only position 10 enters its "0" and positions 0 to 8 enter 1 to 9.
                if (position == 11 || position == 9) {
                    if (position == 11) {
                        //删除
                        payEditText.remove();
                    }
                } else {
                    payEditText.add(value);
                }
            }
        });

        // Fires once the password field reports completion. The price and day count must pass
        // checkData and the user must be logged in, or no request is sent. Only the MD5 digest of
        // the password is passed on.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                String mPwd = psw;
                if (checkData()) {
                    if (MyApplication.getInstance().isLogin()) {
                        ((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, mTime, Md5Utils.MD5(mPwd));
                    }
                }
            }
        });
    }

    /**
     * Makes the window a full-width, content-height panel pinned to the bottom, with zero decor
     * padding and a transparent background, so only the sheet's own layout shows.
     */
    private void initView() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAttributes(layoutParams);
    }

    protected ConfimBuyPresenter createConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    /**
     * Shared handler for every clickable id except pay_backimg. A fresh Intent is built on each
     * call and is used only by the branches that start another screen.
     */
    @OnClick({R.id.buy_confim, R.id.tv_fenxiang, R.id.close, R.id.ll_backimg, R.id.ll_buy_check, R.id.forget_password, R.id.tv_chengnuo})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.buy_confim:
                // Paying requires the login model's pay status to be "1"; otherwise the user is
                // told to set a pay password and sent to that screen. When the balance check has
                // marked a shortfall, the button opens the recharge screen instead.
                if (MyApplication.getInstance().getLoginModel() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    if (isRecharge == 1) {
                        //充值
                        intent.setClass(ConfimBuyActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    } else {
                        // A positive "2hour" timestamp less than 7,200,000 ms (two hours) old lets
                        // the purchase go out with an empty password. A zero, missing or older
                        // value shows the password panel instead.
                        if (PrefsUtils.INSTANCE.get("2hour", 0l) > 0 && (System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0l) < 2 * 60 * 60 * 1000)) {
                            ((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, mTime, "");
                        } else {
                            confirmLl.setVisibility(View.GONE);
                            payLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //       没有设置支付密码
                    ToastUtils.showShort(ConfimBuyActivity.this, "请先设置支付密码");
                    intent.setClass(ConfimBuyActivity.this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.close:
            case R.id.ll_backimg:
                ActivityManager.removeActivity(ConfimBuyActivity.this);
                break;
            case R.id.forget_password:
                intent.setClass(ConfimBuyActivity.this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_buy_check:
                // clickNum toggles between 0 and 1. A value of 1 means the agreement is accepted,
                // which enables the confirm button and swaps in its active styling.
                if (clickNum == 0) {
                    clickNum = 1;
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                    buyConfim.setClickable(true);
                    buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                    buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_selector));
                } else {
                    clickNum = 0;
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                }
                break;
            case R.id.tv_fenxiang:          //风险提示函
                // The millisecond timestamp makes each open a distinct URL for the risk notice
                // page; the promise page below does the same.
                intent.putExtra("roadlineThemeUrl",
                        NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle","风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(ConfimBuyActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_chengnuo:  //买家承诺函
                intent.putExtra("roadlineThemeUrl",
                        NetConst.http_html + "farmfang_rule/buyer_promise.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle","承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(ConfimBuyActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Re-checks the wallet balance each time the screen resumes, including on return from the
     * recharge screen, because the button's role depends on it. A status other than "0", or a
     * failed request, leaves the button as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {
            @Override
            public void onSuccess(MoneyManagerModel model) {
                if ("0".equals(model.getSTATUS())) {
                    Logger.e("哈哈:" + model.getOBJECT().getUserPurse());
                    Logger.e("哈哈:" + Float.parseFloat(mPrice));
                    Logger.e("哈哈:" + Float.parseFloat(mTime));
                    Logger.e("哈哈:" + (Float.parseFloat(mPrice) * Float.parseFloat(mTime) + mAllRate));

                    // The balance must cover price times days plus the fee from initData. For
                    // example, price 20 and days 5 with a fee of 0.3 need a purse of at least
                    // 100.3, and a purse of 100 switches to recharge. When paying, the button
                    // stays clickable only if the agreement is checked; recharge is clickable
                    // either way and hides the agreement row.
                    if (Float.parseFloat(model.getOBJECT().getUserPurse()) >= Float.parseFloat(mPrice) * Float.parseFloat(mTime) + mAllRate) {
                        isRecharge = 0;
                        buyConfim.setClickable(clickNum == 1);
                        buyConfim.setText("确认支付");
                        personMoney.setVisibility(View.GONE);
                        showCheck.setVisibility(View.VISIBLE);
                    } else {
                        isRecharge = 1;
                        buyConfim.setText("立即充值");
                        personMoney.setVisibility(View.VISIBLE);
                        showCheck.setVisibility(View.GONE);
                        buyConfim.setClickable(true);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Rejects a price or day count of zero or below, showing a toast for the first check that
     * fails.
     */
    private boolean checkData() {
        if (Float.parseFloat(mPrice) <= 0) {
            ToastUtils.showShort(ConfimBuyActivity.this, getString(R.string.price_no_zero));
            return false;
        }
        if (Float.parseFloat(mTime) <= 0) {
            ToastUtils.showShort(ConfimBuyActivity.this, getString(R.string.num_no_zero));
            return false;
        }

        return true;
    }

    /**
     * Formats with thousands grouping and exactly two decimals, so 0.01f becomes "0.01" and
     * 1234.5f becomes "1,234.50".
     */
    public static String formatTosepara(float price) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(price);
    }

    /**
     * Back always consumes the key. On the confirmation panel it closes the screen. On the
     * password panel it returns to confirmation, unless this is a detail purchase, which closes
     * instead. If neither panel is shown, the key is swallowed with no effect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (confirmLl.isShown()) {
                ActivityManager.removeActivity(ConfimBuyActivity.this);
            } else {
                if (payLl.isShown()) {
                    if (isDetailBuy != null && "1".equals(isDetailBuy)) {
                        ActivityManager.removeActivity(ConfimBuyActivity.this);
                    } else {
                        confirmLl.setVisibility(View.VISIBLE);
                        payLl.setVisibility(View.GONE);
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to pay_backimg; it returns from the password panel to the confirmation panel, though
     * initData sets a different listener on this view in detail mode.
     */
    @OnClick(R.id.pay_backimg)
    public void onClick() {
        confirmLl.setVisibility(View.VISIBLE);
        payLl.setVisibility(View.GONE);
    }

    /**
     * Called through ConfimBuyView to switch to the password panel, the same change the confirm
     * button makes when no recent timestamp exists.
     */
    @Override
    public void showPwdView() {
        confirmLl.setVisibility(View.GONE);
        payLl.setVisibility(View.VISIBLE);
    }
}
