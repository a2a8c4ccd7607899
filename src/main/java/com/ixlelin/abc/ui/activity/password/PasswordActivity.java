/*
 * Password menu that sends the user to one of two payment-password screens. onClick switches on
 * the tapped view's id and either hands the activity to ActivityManager.removeActivity for the
 * back row or starts InputOldPayPwdActivity or PayPwdForgetActivity. No presenter is used, since
 * createPresenter returns null.
 */
package com.ixlelin.abc.ui.activity.password;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class PasswordActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.linear_pwd_one)
    RelativeLayout linearPwdOne;
    @Bind(R.id.linear_pwd_two)
    RelativeLayout linearPwdTwo;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ll_backimg, R.id.linear_pwd_one, R.id.linear_pwd_two})
    public void onClick(View view) {
        // One Intent serves both navigation cases, with only its target class set in each case;
        // the back case leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.linear_pwd_one://修改支付密码
                intent.setClass(this, InputOldPayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_pwd_two://忘记支付密码
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

}
