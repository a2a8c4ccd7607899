/*
 * Drives the registration screen, which also serves as the forgot-password screen when the
 * isForget extra is "1". initData reads the extras and sets the title and the agreement row to
 * match. onClick opens the agreement web page or the country picker, or closes the screen. The
 * presenter does the form work: on every resume it receives isForget, the current country code and
 * the source page, and it reaches the input and button views through the RegisterView getters. A
 * new intent carrying country extras updates the code shown beside the phone field.
 */
package com.ixlelin.abc.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.ui.presenter.activity.RegisterPresenter;
import com.ixlelin.abc.ui.view.activity.RegisterView;
import com.ixlelin.abc.utils.StringUtils;

/**
 * @describe 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    @Bind(R.id.ll_backimg)
    LinearLayout backImg;
    @Bind(R.id.regist_phonecode)
    TextView registPhonecode;
    @Bind(R.id.regist_edit_phone)
    EditText registEditPhone;
    @Bind(R.id.regist_username_lin)
    LinearLayout registUsernameLin;
    @Bind(R.id.edit_yan)
    EditText editYan;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.send_messagebtn)
    TextView sendMessagebtn;
    @Bind(R.id.regist_sms_lin)
    LinearLayout registSmsLin;
    @Bind(R.id.regist_data_rel)
    LinearLayout registDataRel;
    @Bind(R.id.regster_btn)
    Button regsterBtn;
    @Bind(R.id.regist_agreement_text)
    TextView registAgreementText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.regsit_argment_rel)
    RelativeLayout regsitArgmentRel;
    /**
     * Country dialing code passed to the presenter. It defaults to 86 and changes only when a new
     * intent carries a non-empty code.
     */
    private String phoneCode = "86";
    private String fromPager;
    /**
     * initData overwrites this with the extra, which is null when absent. The check is written as
     * "1".equals(isForget), so a null value simply takes the registration branch.
     */
    private String isForget = "";


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            fromPager = getIntent().getStringExtra("fromPager");
            isForget = getIntent().getStringExtra("isForget");
        }
        if ("1".equals(isForget)) {
            title.setText("忘记密码");
            // In forgot-password mode the agreement row is hidden.
            regsitArgmentRel.setVisibility(View.GONE);
        } else {
            title.setText("注册");
        }
    }

    /**
     * 创建presenter
     */
    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.regist_agreement_text, R.id.select_country_relative})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.regist_agreement_text://用户协议
                // The current time is appended as a query parameter, so each visit requests a
                // different URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.select_country_relative://选择地区
                intent.setClass(this, CountryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((RegisterPresenter) mPresenter).initListener(isForget, phoneCode, fromPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String chageCity = intent.getStringExtra("chageCity");
        String code = intent.getStringExtra("code");
        // For example, code "852" with city "X" shows "X +852", while an empty or missing code
        // keeps the previous phoneCode.
        if (!StringUtils.isEmpty(code)) {
            phoneCode = intent.getStringExtra("code");
        }
        registPhonecode.setText(chageCity + " +" + phoneCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取验证码的按钮
     */
    @Override
    public TextView getSendMsgTextView() {
        return sendMessagebtn;
    }

    /**
     * 手机号编辑
     */
    @Override
    public EditText getPhoneEdit() {
        return registEditPhone;
    }


    /**
     * 验证码编辑
     */
    @Override
    public EditText getReturnMsgEdit() {
        return editYan;
    }


    /**
     * 下一步的按钮
     */
    @Override
    public Button getNextBtn() {
        return regsterBtn;
    }


    /**
     * 密码编辑
     */
    @Override
    public EditText getReturnPwdEdit() {
        return editPwd;
    }

}
