/*
 * Runs a top-up screen: the user types or picks an amount, chooses one of three payment channels,
 * and presses the pay button. initData prefills an amount passed in the intent, attaches the
 * two-decimal input watcher and the preset radio group, and fetches the per-channel description
 * texts. onClick records the channel in rechargeType and, for the pay button, dispatches to
 * aliPayRequest, weChatRequest or a separate large-recharge page. Both request methods fetch an
 * order from the server, then either hand it to the payment SDK or retry after auto-login. Request
 * failures and Alipay results come back through handler on the main thread.
 */
package com.ixlelin.abc.ui.activity.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.syroza.immbar.ImmersionBar;
import cn.syroza.receive.SendRecvHelper;
import cn.syroza.utils.Tools;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.normal.bean.RechargeDesc;
import com.ixlelin.abc.normal.helper.BasicHelper;
import com.ixlelin.abc.normal.http.Api;
import com.ixlelin.abc.normal.http.ApiCall;
import com.ixlelin.abc.normal.http.CommonResp;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.AliPayModel;
import com.ixlelin.abc.ui.model.PayResult;
import com.ixlelin.abc.ui.model.WeChatModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.MyRadioGroup;

/**
 * Description:* 充值界面
 */

public class RechargeActivity extends BaseActivity {
    @Bind(R.id.recharge_amount_num)
    EditText rechargeAmountNum;
    @Bind(R.id.rechgre_alipay_select_image)
    ImageView rechgreAlipaySelectImage;
    @Bind(R.id.rechgre_daechongzhi_select_image)
    ImageView rechgreDaechongzhiSelectImage;
    @Bind(R.id.rechgre_weixin_select_image)
    ImageView rechgreWeixinSelectImage;
    @Bind(R.id.recharge_amount_button)
    Button rechargeAmountButton;
    @Bind(R.id.group)
    MyRadioGroup group;
    @Bind(R.id.wx_desc)
    TextView wx_desc;
    @Bind(R.id.zhifubao_desc)
    TextView zhifubao_desc;
    @Bind(R.id.dae_desc)
    TextView dae_desc;
    /**
     * Selected channel: 1 from the Alipay row, 2 from the WeChat row, 5 from the large-recharge
     * row. It starts at 2, so pressing pay without tapping a row goes to weChatRequest.
     */
    private int rechargeType = 2;
    /**
     * Copy of the amount text, updated in afterTextChanged; the pay button branch reads the
     * EditText directly instead.
     */
    private String amount = "0";
    /**
     * Amount passed in through the "balance" intent extra, defaulting to 0. Only a positive value
     * prefills the field and shows a toast.
     */
    private float balance;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    /**
     * Keeps the toolbar below the status bar and uses dark status icons. keyboardEnable(true) lets
     * the bar library handle the soft keyboard that opens over the amount input.
     */
    @Override
    public void styleBar() {
        super.styleBar();
        imm = ImmersionBar.with(this);
        imm.titleBarMarginTop(R.id.recharge_toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorWindowBg)
                .init();
    }

    @Override
    protected void initData() {
        // The watcher is attached before the prefill below, so the prefill passes through it. For
        // example, a balance of 12.345 becomes "12.345", which the watcher cuts to "12.34";
        // afterTextChanged then enables the pay button.
        setPricePoint(rechargeAmountNum);
        balance = getIntent().getFloatExtra("balance",0);
        if(balance>0){
            rechargeAmountNum.setText(balance+"");
            rechargeAmountNum.setSelection(rechargeAmountNum.length());
            Tools.showToastCenter("需要充值"+balance,Gravity.CENTER);
        }
        // Each preset writes its amount into the field, which goes through the same text watcher
        // and so also enables the pay button. Any id other than radio1 to radio6 leaves the text
        // unchanged but still moves the cursor to the end.
        group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    rechargeAmountNum.setText("100");
                } else if (checkedId == R.id.radio2) {
                    rechargeAmountNum.setText("1000");
                } else if (checkedId == R.id.radio3) {
                    rechargeAmountNum.setText("5000");
                } else if (checkedId == R.id.radio4) {
                    rechargeAmountNum.setText("10000");
                } else if (checkedId == R.id.radio5) {
                    rechargeAmountNum.setText("50000");
                } else if (checkedId == R.id.radio6) {
                    rechargeAmountNum.setText("100000");
                }
                rechargeAmountNum.setSelection(rechargeAmountNum.length());
            }
        });

        // Tapping the field unchecks the current preset, so typed text is not shown beside a
        // preset that no longer matches. Only a positive id is treated as a checked button.
        rechargeAmountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = group.getCheckedRadioButtonId();
                if (id > 0) {
                    RadioButton rb = (RadioButton) findViewById(id);
                    rb.setChecked(false);
                }
            }
        });

        // Runs once per initData. The three description texts fill in asynchronously, and they
        // keep their layout values if the call fails, because onFailure does nothing.
        requestDesc();
    }

    /**
     * 请求描述
     */
    private void requestDesc() {
        // Each description is set to the server text, or to an empty string when that text is null
        // or empty. A null OBJECT leaves all three views untouched.
        Api.get().req(RequestNormalService.custom.rechargeDesc(), new ApiCall<CommonResp<RechargeDesc>>() {
            @Override
            public void onSuccess(CommonResp<RechargeDesc> rechargeDesc) {
                if (rechargeDesc.OBJECT != null) {
                    wx_desc.setText(TextUtils.isEmpty(rechargeDesc.OBJECT.weixin) ? "" : rechargeDesc.OBJECT.weixin);
                    zhifubao_desc.setText(TextUtils.isEmpty(rechargeDesc.OBJECT.zhifubao) ? "" : rechargeDesc.OBJECT.zhifubao);
                    dae_desc.setText(TextUtils.isEmpty(rechargeDesc.OBJECT.rechargeLarge) ? "" : rechargeDesc.OBJECT.rechargeLarge);
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * 设置输入框最多输入两位小数
     */
    public void setPricePoint(final EditText editText) {
        // Corrections are made in onTextChanged by calling setText, which re-enters this watcher
        // with the corrected text. On that second pass no rule finds anything to change, so the
        // nesting stops after one level.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are computed as length - 1 - index of the point. For
                    // example, "3.456" gives 5 - 1 - 1 = 3, which is more than 2, so the text is
                    // cut at index + 3 to "3.45" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed at 2, after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything other than a point collapses to "0". For
                // example, "05" becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including those made by onTextChanged, so amount ends
                // up holding the final text. The button is disabled for empty text or when
                // rechargeType is 0, and enabled otherwise.
                RechargeActivity.this.amount = s.toString();
                if (RechargeActivity.this.amount.equals("") || rechargeType == 0) {
                    rechargeAmountButton.setEnabled(false);
                } else {
                    rechargeAmountButton.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.rechgre_alipay_rel, R.id.rechgre_weixin_rel, R.id.rechgre_daechongzhi_rel, R.id.recharge_amount_button, R.id.container_more})
    public void onClick(View view) {
        // Only the container_more branch uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.rechgre_alipay_rel:
                rechargeType = 1;
                rechgreAlipaySelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
                rechgreWeixinSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreDaechongzhiSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                break;
            case R.id.rechgre_weixin_rel:
                rechargeType = 2;
                rechgreAlipaySelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreDaechongzhiSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreWeixinSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
                break;
            case R.id.rechgre_daechongzhi_rel:
                rechargeType = 5;
                rechgreAlipaySelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreWeixinSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreDaechongzhiSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
                break;
            case R.id.recharge_amount_button:
                // The trimmed text is checked and then passed on as a string, so the request
                // receives it exactly as typed, for example "100.50".
                String RechargeAmount = rechargeAmountNum.getText().toString().trim();
                // Empty text is rejected before it is parsed. "0", "0." and "0.00" all parse to 0
                // and fail the > 0 test, so they get the same toast.
                if (RechargeAmount.equals("") || !(Float.valueOf(RechargeAmount) > 0)) {
                    ToastUtils.showShort(this, "充值金额不能为0");
                    return;
                } else {
                    // The three checks compare against different values, so at most one channel
                    // runs per press. Each channel logs its own analytics event right after its
                    // request starts.
                    if (rechargeType == 1) {
                        aliPayRequest(RechargeAmount);
                        MobclickAgent.onEvent(this, "AliRecharge");
                    }
                    if (rechargeType == 2) {
                        weChatRequest(RechargeAmount);
                        MobclickAgent.onEvent(this, "WRecharge");
                    }
                    if (rechargeType == 5) {
                        // The entered amount is not passed along here; the large-recharge branch
                        // only opens the page through BasicHelper.
                        BasicHelper.jumpRechargeLarge(this);
                        MobclickAgent.onEvent(this, "DaeRecharge");
                    }
                }
                break;
            case R.id.container_more:
                // The current-time query parameter gives each opening a distinct URL for the
                // explanation page.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html+"farmfang_rule/rechargeExplain.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "充值说明");
                intent.setClass(RechargeActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 发起微信支付请求订单
     */
    private void weChatRequest(final String FEE) {
        // The loading dialog and the disabled pay button hold until onFinish restores them, so a
        // press while a request is running does nothing.
        showLoadingDialog();
        rechargeAmountButton.setClickable(false);
        addSubscription(RequestNormalService.httpsApi.wechatRecharge(FEE), new RequestCallBack<WeChatModel>() {
            @Override
            public void onSuccess(WeChatModel weChatModel) {
                // Status "0" carries the prepay fields. They are copied one-for-one into a PayReq
                // and sent to the WeChat client through an API object created with NetConst.APP_ID
                // and registered under the appid returned by the server.
                if ("0".equals(weChatModel.getSTATUS())) {
                    PayReq req = new PayReq();
                    req.appId = weChatModel.getOBJECT().getAppid();
                    req.partnerId = weChatModel.getOBJECT().getMch_id();
                    req.prepayId = weChatModel.getOBJECT().getPrepay_id();
                    req.packageValue = weChatModel.getOBJECT().getPackages();
                    req.nonceStr = weChatModel.getOBJECT().getNonce_str();
                    req.timeStamp = weChatModel.getOBJECT().getTimeStamp();
                    req.sign = weChatModel.getOBJECT().getSign();

                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, NetConst.APP_ID, false);
                    msgApi.registerApp(weChatModel.getOBJECT().getAppid());
                    msgApi.sendReq(req);
                }else if("3".equals(weChatModel.getSTATUS())){
                    if (MyApplication.getInstance().isLogin()){
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    weChatRequest(FEE);
                                }
                            });
                        }
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("fromPager",RechargeActivity.class.getName());
                        intent.setClass(RechargeActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Any other status shows the server's message.
                    ToastUtils.showShort(mActivity, weChatModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The failure is reported through handler with what = 2, the same path
                // aliPayRequest uses.
                Message message2 = new Message();
                message2.what = 2;
                handler.sendMessage(message2);
            }

            @Override
            public void onFinish() {
                // Undoes the disabled button and the loading dialog set at the start of this
                // request.
                rechargeAmountButton.setClickable(true);
                hideLoadingDialog();
            }
        });

    }

    /**
     * 发起支付宝支付请求订单
     */
    private void aliPayRequest(final String FEE) {
        // Uses the same request flow as weChatRequest, but on status "0" it hands the order's
        // payInfo to the Alipay SDK.
        showLoadingDialog();
        rechargeAmountButton.setClickable(false);
        addSubscription(RequestNormalService.httpsApi.aliRecharge(FEE), new RequestCallBack<AliPayModel>() {
            @Override
            public void onSuccess(final AliPayModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // PayTask.pay blocks until the Alipay flow returns, so it runs on its own
                    // thread. Its raw result string goes to handler as what = 1 and is parsed on
                    // the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            String result = alipay.pay(model.getOBJECT()
                                    .getPayInfo());
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if("3".equals(model.getSTATUS())){
                    // Status "3" is handled as in weChatRequest, retrying aliPayRequest with the
                    // same fee after auto-login.
                    if (MyApplication.getInstance().isLogin()){
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    aliPayRequest(FEE);
                                }
                            });
                        }
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("fromPager",RechargeActivity.class.getName());
                        intent.setClass(RechargeActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.showShort(mActivity, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                rechargeAmountButton.setClickable(true);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Receives results on the main thread: what = 1 carries the Alipay result string from the pay
     * thread, and what = 2 means the order request failed. Any other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {

                    // PayResult parses the raw SDK string; only resultStatus decides which branch
                    // runs below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort(mActivity, "支付成功");

                        // The "recharge" preference picks an extra screen to return to after
                        // success: 1 goes to DetailsActivity and 2 to PreBuyConfirmActivity. The
                        // value is reset to 0 first, so it is used only once. Each target is
                        // started and messaged only when its static handler is set.
                        if (PrefsUtils.INSTANCE.get("recharge", 0L) == 1L) {
                            PrefsUtils.INSTANCE.put("recharge", 0L);
                            if (DetailsActivity.handler != null) {
                                startActivity(new Intent(RechargeActivity.this, DetailsActivity.class).putExtra("isRecharge", true));
                                DetailsActivity.handler.sendEmptyMessage(1);
                            }
                        } else if (PrefsUtils.INSTANCE.get("recharge", 0L) == 2L) {
                            PrefsUtils.INSTANCE.put("recharge", 0L);

                            if (PreBuyConfirmActivity.handler != null) {
                                startActivity(new Intent(RechargeActivity.this, PreBuyConfirmActivity.class).putExtra("isRecharge", true));
                                PreBuyConfirmActivity.handler.sendEmptyMessage(1);
                            }
                        }
                        // 发送支付成功广播
                        SendRecvHelper.send(MyApplication.getInstance(), "pay_success");
                        // The screen closes on every "9000" result, whichever of the branches
                        // above ran.
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort(mActivity, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort(mActivity, "取消支付");
                        }
                    }
                    break;
                }
                case 2: {
                    ToastUtils.showShort(mActivity, "获取支付ID失败");
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter and calls the network layer directly.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the pay button each time the screen comes back to the foreground, for example
        // after leaving for a payment app.
        rechargeAmountButton.setClickable(true);
    }
}
