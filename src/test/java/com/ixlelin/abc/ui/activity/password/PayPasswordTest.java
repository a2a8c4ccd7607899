/*
 * Checks setting, changing and resetting the pay password through the 支付设置 row in Settings.
 * paySettings makes an account with or without a pay password and taps the row, and each test then
 * waits for the screen it expects: SetPayPasswordActivity without a password,
 * ManagerAccountActivity with one. payPasswordIs asks the server directly, so a passing test shows
 * the password changed on the server and not just on screen.
 */
package com.ixlelin.abc.ui.activity.password;

import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.SettingActivity;
import com.ixlelin.abc.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1–C3: set, change and reset the pay password from Settings. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private final Host host = new Host();

    /** A fresh logged-in user on Settings' 支付设置 row. */
    private String paySettings(boolean payPassword) {
        // The phone is returned so that c3 can check its masked form.
        String tel = host.account(payPassword);
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        host.click(R.id.main_setting);
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_pay_set);
        return tel;
    }

    /** Whether the server takes this pay password now. */
    private static boolean payPasswordIs(String pwd) {
        // Sends the MD5 of the candidate with the logged-in session; the reply counts as accepted
        // only when it contains "STATUS":"0".
        return Host.call("verifyPayPwd.do", "sessionid", MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId(),
                "payPwd", Md5Utils.MD5(pwd), "type", "4").contains("\"STATUS\":\"0\"");
    }

    @Test
    public void c1_setPayPasswordTwiceTheSame() {
        paySettings(false);
        host.waitFor(SetPayPasswordActivity.class);
        host.type(R.id.set_pay_pwed, "123456");
        host.type(R.id.confirm_pay_pwed, "654321");
        host.click(R.id.pay_pwd_set_btn);
        // A mismatched confirmation is refused.
        host.toast("两次输入密码不一致,请重新输入!");
        host.type(R.id.confirm_pay_pwed, "123456");
        host.click(R.id.pay_pwd_set_btn);
        host.toast("设置成功");
        host.waitFor(SettingActivity.class);
        assertTrue(payPasswordIs("123456"));
        // Once a password is set, the same row opens ManagerAccountActivity.
        host.click(R.id.ll_pay_set);
        host.waitFor(ManagerAccountActivity.class);
    }

    @Test
    public void c1_paySettingsWhenLoggedOutOpensTheSetScreen() {
        // No account is made and no login is awaited, yet the row still opens the set screen.
        MainActivity main = host.launch(MainActivity.class);
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        host.click(R.id.main_setting);
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_pay_set);
        host.waitFor(SetPayPasswordActivity.class);
    }

    @Test
    public void c2_changePayPasswordAfterVerifyingTheOld() {
        paySettings(true);
        host.waitFor(ManagerAccountActivity.class);
        host.clickText("修改支付密码");
        host.waitFor(InputOldPayPwdActivity.class);
        // An empty old password is refused, then a wrong one; the right one leads to
        // UpdatePwdActivity, whose new-password field reuses the id ed_password_old.
        host.click(R.id.btn_next);
        host.toast("密码不能为空");
        host.type(R.id.ed_password_old, "111111");
        host.click(R.id.btn_next);
        host.toast("支付密码错误");
        host.type(R.id.ed_password_old, "123456");
        host.click(R.id.btn_next);
        host.waitFor(UpdatePwdActivity.class);
        host.type(R.id.ed_password_old, "654321");
        host.click(R.id.btn_next);
        host.toast("修改成功");
        assertTrue(payPasswordIs("654321"));
    }

    @Test
    public void c3_resetForgottenPayPasswordBySms() {
        String tel = paySettings(true);
        host.waitFor(ManagerAccountActivity.class);
        host.clickText("忘记支付密码");
        host.waitFor(PayPwdForgetActivity.class);
        // The phone is masked to its first three digits, four stars and the rest from index 7:
        // 13800000000 reads 请输入138****0000.
        host.see("请输入" + tel.substring(0, 3) + "****" + tel.substring(7));
        host.click(R.id.forget_pay_pwd_sms_send);
        host.toast("发送短信成功");
        host.type(R.id.forget_pay_pwd_sms_code, "12");
        host.click(R.id.forget_pay_pwd_btn);
        host.toast("验证码为6位");
        // After a two-digit code is refused, the real code for this phone is fetched with
        // Host.sms.
        host.type(R.id.forget_pay_pwd_sms_code, Host.sms("3", tel));
        host.click(R.id.forget_pay_pwd_btn);
        host.waitFor(SetPayPasswordActivity.class);
        host.type(R.id.set_pay_pwed, "112233");
        host.type(R.id.confirm_pay_pwed, "112233");
        host.click(R.id.pay_pwd_set_btn);
        host.toast("设置成功");
        assertTrue(payPasswordIs("112233"));
    }
}
