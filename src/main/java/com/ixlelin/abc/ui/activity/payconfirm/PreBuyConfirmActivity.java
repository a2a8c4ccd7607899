/*
 * Runs a pre-purchase flow in a bottom-anchored window with three panels: quantity entry
 * (prebuyLl), terms and confirmation (confirmLl) and a payment-password keypad (payLl). Typing a
 * quantity recomputes the total with a fee and stores it in tmp; the prebuy_confim button
 * validates the input and calls queryPruse, which compares the wallet balance with tmp, sets
 * isRecharge and moves to the confirmation panel. The buy_confim button then either opens
 * recharge, shows the password keypad, or orders through the presenter with no password when a
 * stored "2hour" timestamp is less than two hours old. A full password is MD5-hashed and sent
 * through the same presenter call. The static handler lets other code trigger queryPruse again
 * with message what 1.
 */
package com.ixlelin.abc.ui.activity.payconfirm;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.CheckNumModel;
import com.ixlelin.abc.ui.model.MoneyManagerModel;
import com.ixlelin.abc.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.abc.ui.view.activity.ConfimBuyView;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.HideUtil;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 预约购买确认
 */

public class PreBuyConfirmActivity extends BaseActivity implements ConfimBuyView {
	/**
	 * Labels for the twelve pad keys; the key listener ignores position 9 and treats position 11
	 * as delete, so only the digit at position 10 among the trailing zeros ever gets typed.
	 */
	private static final String KEY[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0" };
	@Bind(R.id.Keyboard_pay)
	Keyboard keyboard;
	@Bind(R.id.prebuy_close)
	LinearLayout prebuyClose;
	@Bind(R.id.pop_total_price)
	TextView popTotalPrice;
	@Bind(R.id.time_reduce)
	ImageView timeReduce;
	@Bind(R.id.time)
	EditText time;
	@Bind(R.id.time_add)
	ImageView timeAdd;
	@Bind(R.id.tv_num)
	TextView tvNum;
	@Bind(R.id.ll_canbuynum)
	LinearLayout llCanbuynum;
	@Bind(R.id.prebuy_confim)
	TextView prebuyConfim;
	@Bind(R.id.prebuy_ll)
	LinearLayout prebuyLl;
	@Bind(R.id.ll_backimg)
	LinearLayout llBackimg;
	@Bind(R.id.container_more)
	LinearLayout containerMore;
	@Bind(R.id.pre_buy_price)
	TextView preBuyPrice;
	@Bind(R.id.pre_buy_time)
	TextView preBuyTime;
	@Bind(R.id.pre_buy_jinge)
	TextView preBuyJinge;
	@Bind(R.id.pre_buy_shouxufei)
	TextView preBuyShouxufei;
	@Bind(R.id.buy_check)
	ImageView buyCheck;
	@Bind(R.id.ll_buy_check)
	LinearLayout llBuyCheck;
	@Bind(R.id.tv_fenxiang)
	TextView tvFenxiang;
	@Bind(R.id.tv_chengnuo)
	TextView tvChengnuo;
	@Bind(R.id.buy_confim)
	TextView buyConfim;
	@Bind(R.id.confirm_ll)
	LinearLayout confirmLl;
	@Bind(R.id.pay_backimg)
	LinearLayout payBackimg;
	@Bind(R.id.PayEditText_pay)
	PayEditText payEditText;
	@Bind(R.id.person_money)
	TextView personMoney;
	@Bind(R.id.text_price)
	TextView textPrice;
	@Bind(R.id.forget_password)
	TextView forgetPassword;
	@Bind(R.id.pay_ll)
	LinearLayout payLl;
	@Bind(R.id.house_name)
	TextView house_name;

	/**
	 * Set by queryPruse: 1 when the balance is below tmp, which makes buy_confim open recharge
	 * instead of paying; 0 otherwise.
	 */
	private int isRecharge = 0;
	/**
	 * State of the agreement box: 0 unticked with buy_confim disabled, 1 ticked with it enabled;
	 * queryPruse resets it to 0.
	 */
	private int clickNum = 0;
	private String mCode,mPrice,name;//编码,单价,租地名称
	/**
	 * Only showTime gets the initial ""; showPrice stays null until initData copies mPrice into
	 * it.
	 */
	private String showPrice,showTime = "";//价格,数量
	private float mRate = 0;
	private int mBuyTimeNum = 0;
	/**
	 * Quantity times unit price plus fee, written by the quantity watcher and read by queryPruse
	 * as the amount to cover.
	 */
	private float tmp = 0f;//总金额
	/**
	 * Shortfall (tmp minus wallet balance) handed to RechargeActivity when the balance is too low.
	 */
	private float balance;
	/**
	 * Static and null before initData and after onDestroy, so code posting to it has to check for
	 * null first.
	 */
	public static Handler handler;

	//初始化CreatePresenter
	protected ConfimBuyPresenter createConfimBuyPresenter(){
		return new ConfimBuyPresenter(this);
	}

	@Override
	protected BasePresenter createPresenter() {
		return  createConfimBuyPresenter();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_pre_buy_confirm;
	}

	/**
	 * Starts with buy_confim disabled and grey, since it becomes usable only after the agreement
	 * box is ticked or queryPruse finds the balance too low.
	 */
	@Override
	protected void initData() {
		HideUtil.init(this);
		initView();
		keyboard.setKeyboardKeys(KEY);
		buyConfim.setClickable(false);
		buyConfim.setTextColor(getResources().getColor(
				R.color.white));
		buyConfim.setBackgroundColor(getResources().getColor(
				R.color.noclick));

		if (getIntent() != null){
			mCode = getIntent().getStringExtra("code");
			mPrice = getIntent().getStringExtra("price");
			// Falls back to "0" so later parseFloat calls on mPrice get a number; with price 0 the
			// watcher hides the total and checkData rejects the order.
			if (StringUtils.isEmpty(mPrice)) {
				mPrice = "0";
			}
			name = getIntent().getStringExtra("name");
			showPrice = mPrice;
		}

		house_name.setText(name);
		textPrice.setText("价格" + mPrice + getString(R.string.house_per_day));

		// After the fallback above, mPrice is non-empty whenever the intent was read, so the
		// watcher is attached in that case.
		if (!StringUtils.isEmpty(mPrice)){
			time.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					showTime = editable.toString().trim();
					float chargeBasic = 0f;
					// An empty quantity, a missing price or a quantity containing "+" hides the
					// total and skips the calculation, leaving tmp at its previous value.
					if (StringUtils.isEmpty(showTime)||StringUtils.isEmpty(showPrice)||showTime.contains("+")){
						popTotalPrice.setVisibility(View.GONE);
					}else {
						if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0){
							popTotalPrice.setVisibility(View.VISIBLE);
						}else {
							popTotalPrice.setVisibility(View.GONE);
						}
						// Uses the logged-in user's fee rate when it is present and non-empty; a
						// rate of zero or below leaves the fee at 0.
						if (MyApplication.getInstance().getLoginModel() != null&&MyApplication.getInstance().getLoginModel().getOBJECT()!= null&&MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate()!=null&&!"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())){
							mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
							if ( mRate > 0) {
								// Fee is quantity × price × rate with a floor of 0.01, e.g. 2 ×
								// 1.5 × 0.003 = 0.009, which is raised to 0.01, giving a total of
								// 3.01.
								chargeBasic =  (Float.parseFloat(showTime)*Float.parseFloat(showPrice)* mRate <= 0.01f) ? 0.01f : (Float.parseFloat(showTime)*Float.parseFloat(showPrice)* mRate);
							}
						}else {
							// Without a user rate a default of 0.003 applies with the same floor,
							// e.g. 100 × 50 gives a fee of 15 and a total of 5,015.00.
							chargeBasic =  (Float.parseFloat(showTime)*Float.parseFloat(showPrice)* 0.003f <= 0.01f) ? 0.01f : (0.003f*(Float.parseFloat(showTime)*Float.parseFloat(showPrice)));
						}
						tmp = Float.parseFloat(showTime)*Float.parseFloat(showPrice)+chargeBasic;
						popTotalPrice.setText(formatTosepara(tmp) + "毛");
						preBuyJinge.setText(formatTosepara(tmp) + "毛");
						preBuyShouxufei.setText("(含交易手续费" + formatTosepara(chargeBasic) + ")");
					}
				}
			});
		}



		keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
			@Override
			public void onKeyClick(int position, String value) {
				// Position 9 does nothing, position 11 deletes the last digit, and every other key
				// appends its label.
				if (position != 11 && position != 9) { // 非删除键，非空格键
					payEditText.add(value);
				} else {
					if (position == 11) { // 删除键
						payEditText.remove();
					}
				}
			}
		});


		// Fires once the password field is full; after checkData passes and the user is logged in,
		// only the MD5 of the digits goes to the presenter.
		payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
			@Override
			public void onInputFinished(String inputText) {
				if (checkData()) {
					if (MyApplication.getInstance().isLogin()) {
						((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, showTime,Md5Utils.MD5(inputText));
					}
				}
			}
		});
		// Created during initData on the UI thread, so queryPruse triggered through it also runs
		// there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1){
					queryPruse();
				}
			}
		};

	}

	/**
	 * Makes the window full-width, content-high and pinned to the bottom with a transparent
	 * background, so the activity appears as a bottom sheet.
	 */
	private void initView() {
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		win.setAttributes(lp);
		win.setBackgroundDrawable(new ColorDrawable(0));
		win.setAttributes(lp);
	}

	/**
	 * Checks run in order: empty quantity, price not above 0, quantity not above 0. Each failure
	 * shows its own toast and returns false. A non-numeric showTime makes parseFloat throw instead
	 * of returning false.
	 */
	private boolean checkData() {
		if (showTime == null || "".equals(showTime)){
			ToastUtils.showShort(this, getString(R.string.num_no_null));
			return false;
		}else if (Float.parseFloat(mPrice)<=0){
			ToastUtils.showShort(this, getString(R.string.price_no_zero));
			return false;
		}else if (!"".equals(showTime) && Float.parseFloat(showTime) <= 0){
			ToastUtils.showShort(this, getString(R.string.num_no_zero));
			return false;
		}
		return true;
	}

	/**
	 * A new Intent is built on every click, even for cases that never start an activity.
	 */
	@OnClick({R.id.buy_confim, R.id.prebuy_close,R.id.ll_backimg,R.id.pay_backimg,R.id.prebuy_confim,R.id.ll_buy_check,R.id.tv_fenxiang,R.id.tv_chengnuo,R.id.time_reduce,R.id.time_add,R.id.forget_password,R.id.container_more,R.id.ll_canbuynum})
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.buy_confim://下一步
				//判断是否设置支付密码
				if (MyApplication.getInstance().getLoginModel() != null&&"1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())){
					if(isRecharge == 1){
						// Writes 2 under "recharge" before opening recharge; onResume writes 0
						// back when this screen returns.
						PrefsUtils.INSTANCE.put("recharge",2L);
						intent.setClass(this, RechargeActivity.class).putExtra("balance", balance);
						startActivity(intent);
					}else{
						// Two hours is 7,200,000 ms. A missing (0) or older "2hour" timestamp
						// shows the password keypad; a newer one sends the order with an empty
						// password.
						if (PrefsUtils.INSTANCE.get("2hour", 0L) <= 0 || System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L) >= (1000 * 60 * 60 * 2)){
							confirmLl.setVisibility(View.GONE);
							payLl.setVisibility(View.VISIBLE);
						}else {
							((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, showTime, "");
						}
					}

				}else{
					ToastUtils.showShort(this, "请先设置支付密码");
					intent.setClass(this, SetPayPasswordActivity.class);
					startActivity(intent);
				}
				break;
			// This button and container_more both just remove this activity through
			// ActivityManager.
			case R.id.prebuy_close:
				ActivityManager.removeActivity(this);
				break;
			case R.id.prebuy_confim:
				if (checkData()) {
					queryPruse();
				}
				break;
			case R.id.ll_backimg:
				prebuyLl.setVisibility(View.VISIBLE);
				confirmLl.setVisibility(View.GONE);
				break;
			case R.id.pay_backimg:
				confirmLl.setVisibility(View.VISIBLE);
				payLl.setVisibility(View.GONE);
				prebuyLl.setVisibility(View.GONE);
				break;
			case R.id.container_more:
				ActivityManager.removeActivity(this);
				break;
			case R.id.forget_password:
				intent.setClass(this, PayPwdForgetActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_buy_check://承诺响应
				// Toggles the agreement box, and buy_confim becomes clickable and red only while
				// the box is ticked.
				if (clickNum == 0){
					clickNum = 1;
					buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
					buyConfim.setClickable(true);
					buyConfim.setTextColor(getResources().getColor(
							R.color.realwhite));
					buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
				}else {
					clickNum = 0;
					buyConfim.setClickable(false);
					buyConfim.setTextColor(getResources().getColor(
							R.color.white));
					buyConfim.setBackgroundColor(getResources().getColor(
							R.color.noclick));
					buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
				}
				break;
			case R.id.tv_fenxiang://点击进入风险提示
				// The current time is appended as a query parameter, so each load asks for a
				// distinct URL.
				intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + (System.currentTimeMillis()));
				intent.putExtra("roadlineThemeTitle", "风险提示函");
				intent.putExtra("logo", R.mipmap.share_userprotocol);
				intent.setClass(this, WebViewActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_chengnuo://点击进入承诺函
				intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?time="+(System.currentTimeMillis()));
				intent.putExtra("roadlineThemeTitle", "承诺函");
				intent.putExtra("logo", R.mipmap.share_userprotocol);
				intent.setClass(this, WebViewActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_canbuynum:
				// "- -" means no buyable count has arrived yet; any other text is copied into the
				// quantity field, whose watcher then recomputes the total.
				if (!"- -".equals(tvNum.getText().toString())) {
					time.setText(tvNum.getText().toString());
					time.setSelection(time.getText().length());
				}
				break;
			case R.id.time_add:
				// An empty field starts at 1. Otherwise the value is showTime + 1, which needs
				// showTime to be a whole number for parseInt.
				if (StringUtils.isEmpty(time.getText().toString())){
					mBuyTimeNum = 1;
					showTime = "1";
					time.setText("1");
				}else {
					mBuyTimeNum = Integer.parseInt(showTime) + 1;
				}
				time.setText(String.valueOf(mBuyTimeNum));
				timeReduce.setClickable(true);
				time.setSelection(time.getText().length());
				break;
			case R.id.time_reduce:
				if (StringUtils.isEmpty(time.getText().toString())){
					mBuyTimeNum = 1;
					showTime = "1";
					time.setText(showTime);
				}else {
					mBuyTimeNum = Integer.parseInt(showTime) - 1;
				}
				// Quantity never goes below 1: 1 − 1 = 0 falls to this branch, resets the field to
				// "1" and disables the minus button until plus is tapped again.
				if (mBuyTimeNum >= 1) {
					time.setText(String.valueOf(mBuyTimeNum));
				}else {
					time.setText("1");
					timeReduce.setClickable(false);
				}
				time.setSelection(time.getText().length());
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		PrefsUtils.INSTANCE.put("recharge",0L);
		checkNumRequest(showPrice);
		time.setSelection(time.getText().length());
	}

	@Override
	public void showPwdView(){
		confirmLl.setVisibility(View.GONE);
		payLl.setVisibility(View.VISIBLE);
		prebuyLl.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
	}

	/**
	 * 查询可买数量
	 *
	 */
	private void checkNumRequest(final String price){
		if (MyApplication.getInstance().isLogin()) {
			((ConfimBuyPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(price,mCode), new RequestCallBack<CheckNumModel>() {
				@Override
				public void onSuccess(CheckNumModel result) {
					if ("0".equals(result.getSTATUS())) {
						llCanbuynum.setClickable(true);
						tvNum.setText(result.getOBJECT().getNum());
					}else if ("3".equals(result.getSTATUS())){
						if (MyApplication.getInstance().isLogin()&& AutoLogin.INSTANCE.autoLoginAlbe()){
							AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
								@Override
								public void callBack() {
									checkNumRequest(price);
								}
							});
						}
					}else {
						ToastUtils.showShort(PreBuyConfirmActivity.this, result.getMSG());
					}
				}

				@Override
				public void onFailure(int errorCode, String msg) {

				}

				@Override
				public void onFinish() {

				}
			});
		}
	}

	/**
	 * @param f 需要转换的数值
	 * @return 转换千分位后的字符串
	 * 浮点型千分位逗号隔开显示
	 */
	public static String formatTosepara(float f) {
		DecimalFormat format = new DecimalFormat("#,##0.00");
		return format.format(f);
	}

	/**
	 * 查询余额是否足够支付
	 */
	public  void queryPruse() {
		addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {
			@Override
			public void onSuccess(MoneyManagerModel result) {
				if ("0".equals(result.getSTATUS())) {
					float freez = tmp;
					if (Float.parseFloat(result.getOBJECT().getUserPurse()) >= freez) {
						isRecharge = 0;
						// On enough balance the agreement box is cleared and buy_confim is
						// disabled again, so the user must tick the terms once more before paying.
						clickNum = 0;
						buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
						buyConfim.setText("确认支付");
						buyConfim.setClickable(false);
						buyConfim.setTextColor(getResources().getColor(
								R.color.white));
						buyConfim.setBackgroundColor(getResources().getColor(
								R.color.noclick));
						personMoney.setVisibility(View.GONE);
						llBuyCheck.setVisibility(View.VISIBLE);
						tvChengnuo.setVisibility(View.VISIBLE);
						tvFenxiang.setVisibility(View.VISIBLE);
					} else {
						isRecharge = 1;
						buyConfim.setText("立即充值");
						buyConfim.setClickable(true);
						buyConfim.setTextColor(getResources().getColor(
								R.color.realwhite));
						buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
						personMoney.setVisibility(View.VISIBLE);
						llBuyCheck.setVisibility(View.GONE);
						tvChengnuo.setVisibility(View.GONE);
						tvFenxiang.setVisibility(View.GONE);

						// Example: tmp 5015 and balance "4000.5" give a shortfall of 1014.5.
						balance =  getSubtract(String.valueOf(freez), result.getOBJECT().getUserPurse());
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onFinish() {
				// This panel switch is in onFinish rather than inside the STATUS check, so it
				// happens whatever STATUS the reply carried.
				prebuyLl.setVisibility(View.GONE);
				confirmLl.setVisibility(View.VISIBLE);
				preBuyPrice.setText(showPrice + getString(R.string.house_per_day));
				preBuyTime.setText(time.getText().toString() + getString(R.string.trade_unit));
			}
		});
	}

	/**
	 * 通过BigDecimal 精确计算两数之差，返回精确的结果，可以是正数，负数或者0
	 * @param minuend 被减数
	 * @param subtrahend 减数
	 */
	public  float getSubtract(String minuend ,String subtrahend ){
		if (!StringUtils.isEmpty(minuend) && !StringUtils.isEmpty(subtrahend)) {
			BigDecimal bg1 = new BigDecimal(minuend);
			BigDecimal bg2 = new BigDecimal(subtrahend);
			return bg1.subtract(bg2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		}
		return 0f;
	}
}
