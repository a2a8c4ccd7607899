/*
 * Shows the user's phone number with its middle digits masked and asks for the SMS code sent to
 * it. It passes the "money" and "bankId" intent extras to WithDrawCodePresenter.initListener. The
 * SMS send button, the confirm button and the code field are exposed through the PayPwdForgetView
 * getters. Its own click handling covers only the back area.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.WithDrawCodePresenter;
import com.ixlelin.abc.ui.view.activity.PayPwdForgetView;

/**
 * 提现验证码页面
 */
public class WithDrawSmsCodeActivity extends BaseActivity implements PayPwdForgetView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.forget_pay_pwd_mobile_text)
    TextView forgetPayPwdMobileText;
    @Bind(R.id.forget_pay_pwd_sms_send)
    Button forgetPayPwdSmsSend;
    @Bind(R.id.forget_pay_pwd_sms_code)
    EditText forgetPayPwdSmsCode;
    @Bind(R.id.forget_pay_pwd_btn)
    Button forgetPayPwdBtn;

    @Override
    protected BasePresenter createPresenter() {
        return createWithDrawCodePresenter();
    }

    @Override
    protected void initData() {
        // The number must have at least 7 characters, or substring throws. For example,
        // "13812345678" gives "138" + "****" + "5678". A null login model, object or phone also
        // throws. An empty phone skips this and leaves the layout's text.
        if(!MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel().equals(""))
        {
            String phone=MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
            forgetPayPwdMobileText.setText("请输入"+phone.substring(0,3)+"****"+phone.substring(7,phone.length())+"收到的短信验证码");
        }

        ((WithDrawCodePresenter) mPresenter).initListener(getIntent().getStringExtra("money"),getIntent().getStringExtra("bankId"));
    }

    protected WithDrawCodePresenter createWithDrawCodePresenter() {
        return new WithDrawCodePresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.forget_pay_pwd_sms_send, R.id.forget_pay_pwd_btn})
    public void onClick(View view) {
        // The send and confirm ids fall through this switch with no effect here.
        switch (view.getId()) {
            //返回
            case R.id.ll_backimg:
                ActivityManager.removeActivity(WithDrawSmsCodeActivity.this);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_with_draw_sms_code;
    }

    /**
     * These getters return the bound widgets to whatever holds this activity as its view, such as
     * the presenter built in createWithDrawCodePresenter.
     */
    @Override
    public Button getSmsBtn() {
        return forgetPayPwdSmsSend;
    }

    @Override
    public Button getNextBtn() {
        return forgetPayPwdBtn;
    }

    @Override
    public EditText getMsgEd() {
        return forgetPayPwdSmsCode;
    }
}
