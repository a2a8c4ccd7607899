/*
 * Account-management menu with no presenter, whose only logic is onClick mapping the tapped row's
 * id to an action. The back row goes through ActivityManager.removeActivity. Each of the two
 * payment-password rows starts a screen with an explicit Intent: one changes the password by
 * checking the old one, the other recovers it.
 */
package com.ixlelin.abc.ui.activity.password;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;

public class ManagerAccountActivity extends BaseActivity {

    private String payActivationStatus;
    private String payCertificationStatus;
    private String payBankcardStatus;
    private String payPasswordStatus;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_manager_account;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_backimg, R.id.linear_pwd_one,R.id.linear_pwd_two, R.id.ll_change_phone,R.id.ll_modify_pwd,R.id.ll_found_pwd})
    public void onClick(View view) {
        // The change-phone, modify-password and found-password rows are bound to onClick as well,
        // but they match no case here, so their taps do nothing.
        switch (view.getId()) {
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.linear_pwd_one://修改支付密码
                Intent intent = new Intent();
                intent.setClass(this, InputOldPayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_pwd_two://忘记支付密码
                Intent intent2 = new Intent();
                intent2.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
