/*
 * Screen for setting a login password, reached with the phone number, SMS code, country code,
 * source page and a forget flag as Intent extras. initData reads them and at once hands them to
 * LoginPwdPresenter, choosing either the forgot-password path or the registration path. The
 * LoginPwdView getters expose the two password boxes and the login button.
 */
package com.ixlelin.abc.ui.activity.password;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.LoginPwdPresenter;
import com.ixlelin.abc.ui.view.activity.LoginPwdView;

/**
 * 设置登录密码
 */
public class SetLoginPwdActivity extends BaseActivity implements LoginPwdView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_password_again)
    EditText edPasswordAgain;
    @Bind(R.id.login_btn)
    Button loginBtn;
    private String userPhone;
    private String smsCode;//短信验证码

    private String conturyCode;//国家编号

    private String isForget;//判断是不是忘记密码

    private String fromPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setloginpwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildLoginPwdPresenter();
    }

    @Override
    protected void initData() {
        // Extras absent from the Intent leave the matching fields null, and those nulls are passed
        // to the presenter unchanged.
        if (getIntent() != null) {
            userPhone = getIntent().getStringExtra("phone");
            smsCode = getIntent().getStringExtra("sms");
            conturyCode = getIntent().getStringExtra("conturyCode");
            fromPager = getIntent().getStringExtra("fromPager");
            isForget = getIntent().getStringExtra("isForget");
        }

        // "1".equals tolerates null, so a missing or different isForget value takes the
        // registration branch, which is the only branch that also sends conturyCode.
        if("1".equals(isForget)){
            ((LoginPwdPresenter) mPresenter).ForgetRegister(userPhone, smsCode, fromPager);
        }else{
            ((LoginPwdPresenter) mPresenter).userRegister(userPhone, smsCode, conturyCode, fromPager);
        }
    }

    protected LoginPwdPresenter buildLoginPwdPresenter() {
        return new LoginPwdPresenter(this);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }

    @Override
    public EditText getFistET() {
        return edPassword;
    }

    @Override
    public EditText getAgainET() {
        return edPasswordAgain;
    }

    @Override
    public Button getLoginBtn() {
        return loginBtn;
    }
}
