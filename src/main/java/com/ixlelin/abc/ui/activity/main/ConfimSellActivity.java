/*
 * Bottom-sheet screen that confirms selling a holding and collects the pay password for it.
 * initData reads name, code, price and day count from the Intent, computes a transaction fee and
 * the net amount, and fills the confirm panel. Two panels, confirmLl and payLl, are swapped by
 * visibility: the user ticks the agreement box to enable the confirm button, then either the sell
 * request goes out at once (a recent "2hour" timestamp) or the password panel appears. The custom
 * keyboard feeds digits into PayEditText, and when input finishes the MD5 hash of the password is
 * sent through ConfimBuyPresenter.sellRequest; the presenter can also reopen the password panel
 * through showPwdView.
 */
package com.ixlelin.abc.ui.activity.main;

import android.content.Intent;
import android.graphics.Color;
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

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.abc.ui.view.activity.ConfimBuyView;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

/**
 * 确认售卖页面
 */

public class ConfimSellActivity extends BaseActivity implements ConfimBuyView {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.charge)
    TextView charge;
    /**
     * The Intent values are kept as strings and parsed with Float.parseFloat at each use, so a
     * missing or non-numeric price or time throws there.
     */
    private String mName;
    private String mCode;
    private String mPrice;
    private String mTime;
    private String mTotalPrice;
    /**
     * Agreement checkbox state: 0 means unticked and the confirm button disabled, 1 means ticked
     * and enabled.
     */
    private int clickNum = 0;
    /**
     * Key labels by keyboard position; the listener in initData adds the value for every position
     * except 9, which is ignored, and 11, which deletes the last character.
     */
    private static final String[] KEY = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    /**
     * Passed through unchanged as the last argument of each sellRequest call.
     */
    private boolean isRefrsh;
    //手续费
    private float mRate = 0;
    //此字段用于识别是否是从查看详情跳到这个页面
    private String isDetailSell = "0";
    @Bind(R.id.forget_password)
    TextView forgetPassword;

    @Override
    protected BasePresenter createPresenter() {
        // The later casts of mPresenter to ConfimBuyPresenter expect the object returned here.
        return createConfimBuyPresenter();
    }

    @Override
    protected void initData() {
        // Window sizing runs before anything else so the sheet is laid out at the bottom from the
        // start.
        initView();
        keyboard.setKeyboardKeys(KEY);
        // The confirm button starts disabled and greyed; only ticking the agreement box in onClick
        // enables it.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            mPrice = getIntent().getStringExtra("price");
            mTime = getIntent().getStringExtra("time");
            isDetailSell = getIntent().getStringExtra("isDetail");
            isRefrsh = getIntent().getBooleanExtra("isRefrsh", false);
        }
        //如果是查看详情的售卖，这里需要跳到这个页面，就需要隐藏基本信息布局
        if (isDetailSell != null && "1".equals(isDetailSell)) {
            // In detail mode the confirm panel is skipped and the password panel is shown
            // directly, so the fee summary below is filled but not visible.
            confirmLl.setVisibility(View.GONE);
            payLl.setVisibility(View.VISIBLE);
            // Replaces the back listener on payBackimg, so in detail mode leaving the password
            // panel closes the page instead of returning to a hidden confirm panel.
            payBackimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.abc.ui.activity.main.ConfimSellActivity");
                    finish();
                }
            });
        }
        // The fee rule, with gross = price × time: a positive user rate gives gross × rate, an
        // explicit zero or negative rate gives 0, and a missing or empty rate falls back to 0.003;
        // both non-zero branches charge at least 0.01. Example: price 1, time 2, no user rate
        // gives 2 × 0.003 = 0.006, raised to 0.01, so the total shows 1.99.
        if (!StringUtils.isEmpty(mName)) {
            String isFeeRate = MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate();
            float rate;
            if (isFeeRate != null && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                // A non-numeric fee rate string makes parseFloat throw here.
                mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                if (mRate > 0) {
                    if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate <= 0.01f) {
                        rate = 0.01f;
                    } else {
                        rate = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate;
                    }
                } else if (mRate == 0) {
                    rate = 0;
                } else {
                    rate = 0;
                }
            } else {
                if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f <= 0.01f) {
                    rate = 0.01f;
                } else {
                    rate = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f;
                }
            }
            // The displayed total is net of the fee, rounded by formatTosepara to two decimals.
            mTotalPrice = formatTosepara(Float.parseFloat(mPrice) * Float.parseFloat(mTime) - rate);
            name.setText(mName + " (" + mCode + ")");
            price.setText(mPrice + getString(R.string.house_per_day));
            time.setText(mTime + getString(R.string.house_day));
            totalPrice.setText(mTotalPrice + "毛");
            // The fee note appears only when some fee was actually charged, for example 3.00 for
            // price 10 and time 100 at the default rate.
            if (rate > 0) {
                charge.setText("(含交易手续费" + formatTosepara(rate) + ")");
            } else {
                charge.setText("");
            }
        }
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 also holds "0" and is added like a digit, while 9 falls into the
                // else branch and does nothing.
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
            public void onInputFinished(String psw) {
                // Validation and the login check run only once the field reports a complete
                // password; on failure the password stays entered and nothing is sent.
                if (checkData() && MyApplication.getInstance().isLogin()) {
                    ((ConfimBuyPresenter) mPresenter).sellRequest(mCode, mPrice, mTime, Md5Utils.MD5(psw), isRefrsh);
                }
            }
        });
    }

    /**
     * Makes the activity's window span the full width, wrap its content height, stick to the
     * bottom edge and draw over a transparent background.
     */
    private void initView() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //窗口铺满宽度并贴在底部，背景透明
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wlp);
    }

    /**
     * Separate protected factory so a subclass can supply a different ConfimBuyPresenter.
     */
    protected ConfimBuyPresenter createConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confim_sell;
    }

    //判断数据
    private boolean checkData() {
        // Rejects a non-positive price or day count with a toast, checking price first, so only
        // one message is shown per attempt.
        if (Float.parseFloat(mPrice) <= 0) {
            ToastUtils.showShort(this, getString(R.string.price_no_zero));
            return false;
        } else if (Float.parseFloat(mTime) <= 0) {
            ToastUtils.showShort(this, getString(R.string.num_no_zero));
            return false;
        }
        return true;
    }

    /**
     * 格式化为千分位、两位小数
     */
    public static String formatTosepara(float url) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(url);
    }

    @OnClick({R.id.buy_confim, R.id.close, R.id.ll_buy_check, R.id.tv_chengnuo, R.id.tv_fenxiang, R.id.ll_backimg, R.id.forget_password})
    public void onClick(View view) {
        // One Intent is built up front; only the navigation branches fill and start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.close:
            case R.id.ll_backimg:
                // Both close and the header back button remove this activity through
                // ActivityManager rather than calling finish directly.
                ActivityManager.removeActivity(this);
                break;
            case R.id.buy_confim:
                // Selling requires a login model whose pay status is "1"; otherwise the user is
                // sent to set a pay password first.
                if (MyApplication.getInstance().getLoginModel() != null && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    //"2hour" 记录的时间戳距今不足两小时时，直接提交售卖请求，不再输入支付密码
                    if (PrefsUtils.INSTANCE.get("2hour", 0l) > 0 && (System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0l)) < (7200000)) {
                        ((ConfimBuyPresenter) mPresenter).sellRequest(mCode, mPrice, mTime, "", isRefrsh);
                    } else {
                        // Without a recent "2hour" timestamp the password panel is shown, and the
                        // sale is sent only after the password has been entered in full.
                        confirmLl.setVisibility(View.GONE);
                        payLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(this, "请先设置支付密码");
                    intent.setClass(this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            // Each press flips clickNum and restyles both the checkbox image and the confirm
            // button to match.
            case R.id.ll_buy_check:
                if (clickNum == 0) {
                    clickNum = 1;
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                    buyConfim.setClickable(true);
                    buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                    buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_press_background));
                } else {
                    clickNum = 0;
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                }
                break;
            case R.id.tv_fenxiang:
                // The current time in milliseconds is appended as a query parameter, so each
                // request URL is distinct.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_chengnuo:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            // Opens the forgotten-password flow while leaving this page on the stack.
            case R.id.forget_password:
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key even when neither panel is shown, so the system
        // default handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //返回键：确认布局显示时关闭页面，密码布局显示时回到确认布局
            if (confirmLl.isShown()) {
                ActivityManager.removeActivity(this);
            } else if (payLl.isShown()) {
                //如果是查看详情点击的售卖，那么返回是直接返回的
                if (isDetailSell != null && "1".equals(isDetailSell)) {
                    ActivityManager.removeActivity(this);
                } else {
                    confirmLl.setVisibility(View.VISIBLE);
                    payLl.setVisibility(View.GONE);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        confirmLl.setVisibility(View.VISIBLE);
        payLl.setVisibility(View.GONE);
    }

    @Override
    public void showPwdView() {
        confirmLl.setVisibility(View.GONE);
        payLl.setVisibility(View.VISIBLE);
    }
}
