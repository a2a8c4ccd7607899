/*
 * Lets the user withdraw their balance to a bank card. Each time the screen resumes, sendRequest
 * fetches the balance and card details and caches them in three fields. The click handler reads
 * those fields to choose a card screen, to fill in the full amount, and to check a withdrawal
 * before passing it to the payment-password screen. A text watcher on the amount box limits input
 * to two decimals and keeps the fee line current, using formatTosepara to round the 1% fee upward.
 */
package com.ixlelin.abc.ui.activity.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.model.MoneyManagerModel;
import com.ixlelin.abc.utils.AutoLogin;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WithDrawToCardActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.img_add)
    ImageView imgAdd;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.linear_add_account)
    LinearLayout linearAddAccount;
    @Bind(R.id.recharge_money)
    EditText rechargeMoney;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.available_money)
    TextView availableMoney;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.fee_money)
    TextView feeMoney;
    /**
     * Card number from the last successful balance request; while it is empty, the add controls
     * open the add-card form.
     */
    private String bankCard;
    /**
     * Available balance as text. The all button copies it into the amount box, and it is the upper
     * bound checked before a withdrawal.
     */
    private String withDrawMoney;
    /**
     * Id of the card to withdraw to, passed on to the confirmation screen; a withdrawal is refused
     * while it is empty.
     */
    private String bankId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tocard;
    }

    @Override
    protected void initData() {
        initEdListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and card after returning from the card,
        // add-card or payment screens.
        sendRequest();
    }

    @OnClick({R.id.container_more, R.id.img_add, R.id.tv_all, R.id.linear_add_account, R.id.sure, R.id.ll_backimg})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:// 返回按钮
                ActivityManager.removeActivity(this);
                break;
            // 提现说明
            case R.id.container_more:
                // The current time is appended as a query value, so each opening requests a
                // distinct URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/Explain.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "提现说明");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            // 添加银行卡
            case R.id.img_add:
            case R.id.linear_add_account:
                // With a card on file both add controls open the card list; otherwise they open
                // the add-card form.
                if (!StringUtils.isEmpty(bankCard)) {
                    intent.setClass(this, BankCardActivity.class);
                } else {
                    intent.setClass(this, AddAcountActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tv_all:// 全部
                // This does nothing until the balance has loaded; afterwards the cursor is moved
                // to the end of the inserted text.
                if (!StringUtils.isEmpty(withDrawMoney)) {
                    rechargeMoney.setText(withDrawMoney);
                    rechargeMoney.setSelection(rechargeMoney.getText().toString().length());
                }
                break;
            case R.id.sure://确定提现
                // The checks run in order: card on file, amount not empty, amount at least 10,
                // amount within the balance, payment password set. With 50 available, entering 60
                // shows the over-limit dialog and entering 8 shows the minimum dialog.
                if (StringUtils.isEmpty(bankId)) {
                    ToastUtils.showLong(this, "您还没有填写要提现的账号,请先填写要提现的账号");
                } else {
                    String str = rechargeMoney.getText().toString().trim();
                    Logger.i("user10money" + str);
                    if (!StringUtils.isEmpty(str)) {
                        if (Float.valueOf(str) >= 10) {
                            if (Float.valueOf(str) <= Float.parseFloat(withDrawMoney)) {
                                // A pay status of "1" sends the amount and card id on to
                                // confirmation; any other value routes to setting a payment
                                // password first, naming this screen as the caller.
                                if ("1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                                    intent.putExtra("money", str);
                                    intent.putExtra("bankId", bankId);
                                    intent.setClass(this, PayPwdConfimActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent payIntent = new Intent();
                                    payIntent.setClass(this, SetPayPasswordActivity.class);
                                    payIntent.putExtra("fromPager", WithDrawToCardActivity.class.getName());
                                    startActivity(payIntent);
                                }
                            } else {
                                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                                builder.setMessage("提现数量必须小于可提现数量");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        } else {
                            CustomDialog.Builder builder = new CustomDialog.Builder(this);
                            builder.setMessage("您的提现数量不能少于10毛!");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        ToastUtils.showLong(this, "提现数量不能为空");
                    }
                }
                break;
        }
    }

    public void sendRequest() {
        showLoadingDialog();
        // hideLoadingDialog is called in both onSuccess and onFailure, because onFinish does
        // nothing.
        addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {
            @Override
            public void onSuccess(MoneyManagerModel model) {
                hideLoadingDialog();
                // Status "0" is success; a null OBJECT leaves the cached values and views as they
                // were.
                if ("0".equals(model.getSTATUS())) {
                    if (model.getOBJECT() != null) {
                        withDrawMoney = model.getOBJECT().getWithDrawMoney();
                        availableMoney.setText(withDrawMoney + "毛");
                        bankCard = model.getOBJECT().getBankCard();
                        bankId = model.getOBJECT().getBankId();
                        if (!StringUtils.isEmpty(bankCard)) {
                            account.setText(bankCard);
                            imgAdd.setVisibility(View.GONE);
                        } else {
                            imgAdd.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("3".equals(model.getSTATUS())) {
                    // Status "3" is treated as an expired session. A logged-in user is logged in
                    // again automatically and the request is retried from the callback. A
                    // logged-out user is sent to the login screen, with this screen named as the
                    // origin.
                    if (MyApplication.getInstance().isLogin()) {
                        // When automatic login is not possible, nothing further happens.
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", WithDrawToCardActivity.class.getName());
                        intent.setClass(WithDrawToCardActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int ERRORTYPE, String errormsg) {
                hideLoadingDialog();
                ToastUtils.showLong(WithDrawToCardActivity.this, errormsg);
            }
        });
    }

    private void initEdListener() {
        rechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting text inside this watcher calls it again with the new text, so each
                // correction must produce text that the next pass leaves alone.
                if (s.toString().contains(".")) {
                    // More than two digits after the point are cut off, so "12.345" becomes
                    // "12.34", and the cursor goes to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        rechargeMoney.setText(s);
                        rechargeMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone point matches; it becomes
                // "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    rechargeMoney.setText(s);
                    rechargeMoney.setSelection(2);
                }
                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        rechargeMoney.setText(s.subSequence(0, 1));
                        rechargeMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box is read again rather than using s, so the fee reflects any correction
                // made in onTextChanged.
                String realMoney = rechargeMoney.getText().toString().trim();
                if (!StringUtils.isEmpty(realMoney)) {
                    // Amounts up to 200 carry a flat fee of 2.00. Above that the fee is 1% rounded
                    // up to the cent: 350 gives 3.50, and 201.3 gives 2.02.
                    if (Double.parseDouble(realMoney) <= 200) {
                        feeMoney.setText("手续费用: " + "2.00毛");
                    } else {
                        feeMoney.setText("手续费用: " + formatTosepara(Double.parseDouble(realMoney) * 0.01));
                    }
                } else {
                    feeMoney.setText("手续费用: 0.00");
                }
            }
        });
    }

    //向上保留两位小数
    public static String formatTosepara(double data) {
        // Rounds up to two decimals in two steps. First, data is rounded to three decimals and
        // raised by 0.001 if that rounding went down. Then it is rounded to two decimals and
        // raised by 0.01 if the three-decimal value is larger. For 2.013 this gives 2.013 against
        // 2.01, so the result is 2.02, while 2.5 stays 2.50.
        DecimalFormat df = null;
        try {
            // Locale.US fixes the point as the decimal separator, so the text parses back with
            // Double.parseDouble whatever the device locale.
            double newdata = Double.parseDouble((new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US))).format(data));
            if (data > newdata) {
                newdata += 0.001;
            }
            double newresult = Double.parseDouble((new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US))).format(data));
            if (newdata > newresult) {
                newresult += 0.01;
            }
            // This pattern uses the default locale and adds grouping, so 1234.5 becomes "1,234.50"
            // with US symbols.
            df = new DecimalFormat("#,##0.00");
            return df.format(newresult);
        } catch (Exception e) {
            // Any exception during formatting or parsing makes the method return "0.00".
            e.printStackTrace();
        }
        return "0.00";
    }
}
