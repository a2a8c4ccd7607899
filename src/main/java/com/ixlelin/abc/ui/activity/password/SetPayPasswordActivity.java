/*
 * Asks for the pay password twice through two grid views and keeps each finished entry in a string
 * field. On the set button it checks that both entries are filled and equal, then sends the MD5 of
 * the password through SetPwdPresenter. With no SMS code in the intent it sends a plain set
 * request of type "1" along with the source page. With a code it sends a forget-password request
 * of type "3" along with the code. The back area removes the activity through ActivityManager.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.ui.presenter.activity.SetPwdPresenter;
import com.ixlelin.abc.ui.view.activity.SetPwdView;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

/**
 * 设置支付密码页面
 */

public class SetPayPasswordActivity extends BaseActivity implements SetPwdView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.set_pay_pwed)
    GridPasswordView setPayPwed;
    @Bind(R.id.confirm_pay_pwed)
    GridPasswordView confirmPayPwed;
    @Bind(R.id.pay_pwd_set_btn)
    Button payPwdSetBtn;

    //来源页面
    private String fromPager = "";
    //短信验证码
    private String smsCode = "";
    //支付密码
    private String firstPayPwd = "";
    //确认支付密码
    private String comfirmPayPwd = "";

    @Override
    protected BasePresenter createPresenter() {
        return createSetPwdPresenter();
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for an absent extra, so smsCode and fromPager can lose their
        // "" defaults here.
        if (getIntent() != null) {
            smsCode = getIntent().getStringExtra("smsCode");
            fromPager = getIntent().getStringExtra("fromPager");
        }
        // Every edit resets the stored value to "", so only a fully finished entry counts. If the
        // user finishes the grid and then deletes a digit, firstPayPwd is "" again and the button
        // shows the prompt.
        setPayPwed.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                firstPayPwd = "";
            }

            @Override
            public void onInputFinish(String psw) {
                firstPayPwd = psw;
            }
        });

        // The second grid follows the same rule for the confirmation value.
        confirmPayPwed.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                comfirmPayPwd = "";
            }

            @Override
            public void onInputFinish(String psw) {
                comfirmPayPwd = psw;
            }
        });

    }

    /**
     * onClick casts mPresenter to SetPwdPresenter, so createPresenter has to keep returning this
     * type.
     */
    protected SetPwdPresenter createSetPwdPresenter() {
        return new SetPwdPresenter(this);
    }


    @OnClick({R.id.ll_backimg, R.id.pay_pwd_set_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_backimg:
                ActivityManager.removeActivity(SetPayPasswordActivity.this);
                break;
            //确定设置支付密码
            case R.id.pay_pwd_set_btn:
                // Emptiness is checked before equality, so two blank grids get the prompt rather
                // than the mismatch message.
                if (firstPayPwd.equals("") || comfirmPayPwd.equals("")) {
                    ToastUtils.showShort(SetPayPasswordActivity.this, "请输入支付密码");
                } else {
                    //如果两次输入支付密码一致
                    if (firstPayPwd.equals(comfirmPayPwd)) {
                        //如果没有短信验证码，直接设置支付密码
                        if (StringUtils.isEmpty(smsCode)) {
                            ((SetPwdPresenter) mPresenter).sendRequest(Md5Utils.MD5(firstPayPwd),"1",fromPager);
                        } else {
                            //有短信验证码，忘记支付密码，请求接口使用
                            ((SetPwdPresenter) mPresenter).sendForgetPwdRequest(Md5Utils.MD5(firstPayPwd), "3", smsCode);
                        }
                    } else {
                        // Neither grid nor stored value is cleared on a mismatch; the user edits
                        // them, which resets the values through the listeners.
                        ToastUtils.showShort(SetPayPasswordActivity.this, "两次输入密码不一致,请重新输入!");
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_pay_password;
    }
}
