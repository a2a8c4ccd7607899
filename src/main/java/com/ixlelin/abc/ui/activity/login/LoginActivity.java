/*
 * Runs the login screen with two modes, account login and quick SMS login, chosen by a radio group
 * that shows one panel and hides the other. Each mode switch, and each country chosen in
 * CountryActivity, calls LoginPresenter.userLogin with the entry page, the current dialing code
 * and the mode number (1 for account, 2 for quick). The presenter reaches the input views through
 * the LoginView getters. Register, forgot-password and the country selector start other
 * activities. Back, whether tapped or pressed, either returns to MainActivity or closes this
 * screen, depending on the "isOther" extra.
 */
package com.ixlelin.abc.ui.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.presenter.activity.LoginPresenter;
import com.ixlelin.abc.ui.view.activity.LoginView;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.StringUtils;

/**
 * 描述：登陆
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @Bind(R.id.ll_backimg)
    LinearLayout backImg;
    @Bind(R.id.regster_btn)
    LinearLayout regsterBtn;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.zh_login)
    LinearLayout zhLogin;
    //账号登陆
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_password)
    EditText edPassword;//密码
    @Bind(R.id.zh_login_sms_validate)
    EditText zhLoginSmsValidate;//验证码
    @Bind(R.id.zh_login_send_messagebtn)
    TextView zhLoginSendMessagebtn;//获取验证码按钮
    @Bind(R.id.zh_login_sms)
    LinearLayout zhLoginSms;
    //快捷登录
    @Bind(R.id.fast_login)
    LinearLayout fastLogin;
    @Bind(R.id.ed_phone2)
    EditText edPhone2;
    @Bind(R.id.fast_login_sms_validate)
    EditText fastLoginSmsValidate;//验证码
    @Bind(R.id.fast_login_send_messagebtn)
    TextView fastLoginSendMessagebtn;//获取验证码按钮
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.forget_btn)
    TextView forgetBtn;
    @Bind(R.id.login_phone_code)
    TextView loginPhoneCode;
    /**
     * Dialing code sent to the presenter. It starts at "86" and changes only when onNewIntent
     * brings a non-empty "code" extra.
     */
    private String phoneCode="86";
    /**
     * Forwarded to the presenter and to RegisterActivity. It may be null when the starting intent
     * lacks the extra.
     */
    private String fromPager;
    /**
     * A value of "1" makes back open MainActivity instead of just closing this screen.
     */
    private String isOther;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        if (getIntent()!=null){
            fromPager=getIntent().getStringExtra("fromPager");
            isOther = getIntent().getStringExtra("isOther");
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button by position rather than by checkedId. The first child
                // is account login and the second is quick login; any other position changes
                // nothing.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        if (i == 0) {
                            zhLogin.setVisibility(View.VISIBLE);
                            fastLogin.setVisibility(View.GONE);
                            ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,1);
                        } else if (i == 1) {
                            zhLogin.setVisibility(View.GONE);
                            fastLogin.setVisibility(View.VISIBLE);
                            ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,2);
                        }
                        break;
                    }
                }
            }
        });
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,1);
    }

    /**
     * initData and onNewIntent cast mPresenter to LoginPresenter, so an override of this method
     * must return one.
     */
    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.select_country_relative, R.id.ll_backimg, R.id.regster_btn, R.id.forget_btn, R.id.login_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // With isOther "1", MainActivity is started with "isShowed" set to "1", and this
            // activity finishes 800 ms later.
            case R.id.ll_backimg:
                if ("1".equals(isOther)) {
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 800);
                    intent.putExtra("isShowed", "1");
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.regster_btn:
                // fromPager is passed on to RegisterActivity unchanged.
                intent.putExtra("fromPager",fromPager);
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_btn:
                intent.putExtra("fromPager",fromPager);
                // The same RegisterActivity serves forgotten passwords, told apart by "isForget" =
                // "1".
                intent.putExtra("isForget","1");
                intent.setClass(this,RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.select_country_relative:
                // "isLogin" = "1" makes CountryActivity send its choice back here rather than to
                // RegisterActivity.
                intent.putExtra("isLogin","1");
                intent.setClass(this,CountryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Receives CountryActivity's choice. An empty or missing "code" keeps the previous
        // phoneCode. With "chageCity" = "Name" and code "852", the label reads "Name +852", and
        // the presenter is called again with mode 2 if the quick panel is visible, else 1.
        String countryName=intent.getStringExtra("chageCity");
        if (!StringUtils.isEmpty(intent.getStringExtra("code"))){
            phoneCode=intent.getStringExtra("code");
        }
        loginPhoneCode.setText(countryName+" +"+phoneCode);
        ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,fastLogin.getVisibility()==View.VISIBLE?2:1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back repeats the back-area behaviour and returns true, so the default handling
        // does not also finish the activity. Other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            if ("1".equals(isOther)) {
                Intent intent1 = new Intent();
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
                intent1.putExtra("isShowed", "1");
                intent1.setClass(this, MainActivity.class);
                startActivity(intent1);
            }else {
                ActivityManager.removeActivity(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These getters hand the bound views to the presenter through the LoginView interface it is
     * constructed with.
     */
    @Override
    public Button getLoginBtn() {
        return loginBtn;
    }

    @Override
    public EditText getUserTelEd() {
        return edPhone;
    }

    @Override
    public EditText getUserPwdEd() {
        return edPassword;
    }

    @Override
    public LinearLayout getCodeLinear() {
        return zhLoginSms;
    }

    @Override
    public EditText getCodeEd() {
        return zhLoginSmsValidate;
    }

    @Override
    public TextView getCodeBt() {
        return zhLoginSendMessagebtn;
    }

    @Override
    public EditText getUserTelEd2() {
        return edPhone2;
    }

    @Override
    public EditText getFastLoginSmsValidate() {
        return fastLoginSmsValidate;
    }

    @Override
    public TextView getFastLoginSendMessagebtn() {
        return fastLoginSendMessagebtn;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }
}
