/*
 * Drives the login screens in Robolectric against the server that Host reaches. The flows covered
 * are password login with its extra SMS step, SMS-code login, picking a dial code, registration
 * and password reset. Three helpers carry the shared setup. registeredElsewhere creates an account
 * and then blanks the saved login, so the app starts logged out. openLogin walks from
 * MainActivity's Mine tab to LoginActivity. mineShows waits until Mine shows the masked number and
 * the logged-out panel is gone. Tests that need an account create a fresh one, or register a fresh
 * random number.
 */
package com.ixlelin.abc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A3-A7: logging in, registering and resetting the login password, from Mine's login prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** An account made on another phone; this phone holds no login. */
    static String registeredElsewhere(Host host) {
        // Blanking the saved number, password and deviceUuid leaves the app with no login and no
        // device id of its own. a3 relies on this to reach the SMS step of a password login.
        String tel = host.account(false);
        PrefsUtils.INSTANCE.put("userTel", "");
        PrefsUtils.INSTANCE.put("userPassword", "");
        PrefsUtils.INSTANCE.put("deviceUuid", "");
        return tel;
    }

    /** From the start, logged out: Mine's login prompt opens LoginActivity. */
    static LoginActivity openLogin(Host host) {
        MainActivity main = host.launch(MainActivity.class);
        // Child 2 of the bottom radio group is the Mine tab, whose logged-out image leads to
        // login.
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        host.click(R.id.iv_nologin);
        return host.waitFor(LoginActivity.class);
    }

    static void mineShows(Host host, String tel) {
        MainActivity main = host.waitFor(MainActivity.class);
        TextView name = main.findViewById(R.id.tv_person_name);
        // The expected name keeps the first three and last four digits, e.g. 13912345678 becomes
        // "139****5678". This assumes an 11-digit number.
        host.until("the user on Mine", () -> name.getText().toString().equals(tel.substring(0, 3) + "****" + tel.substring(7)));
        assertEquals(View.GONE, main.findViewById(R.id.relative_nologin).getVisibility());
    }

    @Test
    public void a3_loginWithPasswordAndTheNewPhoneSmsStep() {
        Host host = new Host();
        String tel = registeredElsewhere(host);
        LoginActivity login = openLogin(host);
        host.type(R.id.ed_phone, tel);
        host.type(R.id.ed_password, "abc123");
        host.click(R.id.login_btn);
        // The first submit does not finish the login here; the test waits instead for the SMS row
        // to become visible.
        host.until("the SMS row", () -> login.findViewById(R.id.zh_login_sms).getVisibility() == View.VISIBLE);
        // The "59秒" countdown shows that a code was sent when the row appeared.
        host.see("59秒");
        host.type(R.id.zh_login_sms_validate, Host.sms("12", tel));
        // The second submit sends the password together with the SMS code.
        host.click(R.id.login_btn);
        mineShows(host, tel);
        assertEquals(tel, PrefsUtils.INSTANCE.get("userTel", ""));
        // The password is saved as its MD5 digest, not as typed.
        assertEquals(Md5Utils.MD5("abc123"), PrefsUtils.INSTANCE.get("userPassword", ""));
    }

    @Test
    public void a3_a4_loginMistakes() {
        Host host = new Host();
        LoginActivity login = openLogin(host);
        // With both fields empty, the phone check fires first.
        host.click(R.id.login_btn);
        host.toast("手机号为空");
        host.type(R.id.ed_phone, "13900000000");
        // "123" has three characters, under the six-character minimum, so the password toast
        // appears.
        host.type(R.id.ed_password, "123");
        host.click(R.id.login_btn);
        host.toast("密码最少6位");
        // Child 1 of the login radio group is the SMS-code tab, which has its own phone field,
        // ed_phone2.
        host.click(((RadioGroup) login.findViewById(R.id.group)).getChildAt(1));
        host.type(R.id.ed_phone2, "123");
        host.click(R.id.fast_login_send_messagebtn);
        host.toast("输入正确的手机号");
    }

    @Test
    public void a4_fastLoginWithSmsCode() {
        Host host = new Host();
        String tel = registeredElsewhere(host);
        LoginActivity login = openLogin(host);
        host.click(((RadioGroup) login.findViewById(R.id.group)).getChildAt(1));
        host.type(R.id.ed_phone2, tel);
        host.click(R.id.fast_login_send_messagebtn);
        host.toast("发送短信成功");
        host.see("59秒");
        // The same code is typed into the form and later checked as the tail of the saved
        // codePassword.
        String code = Host.sms("9", tel);
        host.type(R.id.fast_login_sms_validate, code);
        host.click(R.id.login_btn);
        mineShows(host, tel);
        assertTrue(PrefsUtils.INSTANCE.get("codePassword", "").endsWith(code));
        // No password was typed on this tab, so userPassword stays empty.
        assertEquals("", PrefsUtils.INSTANCE.get("userPassword", ""));
        // the server ends the session: the hub's refused request logs in again with the code password
        String ended = MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId();
        // The session is ended on the server only, so the app still holds the old id. The test
        // then waits for any login whose session id differs from it.
        Host.call("userLogout.do", "sessionid", ended);
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.until("a new session", () -> MyApplication.getInstance().isLogin()
                && !ended.equals(MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId()));
    }

    @Test
    public void a5_aSearchWithNoMatchLeavesEveryCountryPickable() {
        Host host = new Host();
        LoginActivity login = openLogin(host);
        // The list has first been narrowed to one row. A search with no match must bring back the
        // full list rather than an empty one.
        ListView list = hongKongOnly(host, login);
        host.type(R.id.route_mude_text, "无此地");
        host.until("every country again", () -> list.getAdapter().getCount() > 1);
        pickFirst(host, list);
    }

    /** From the code tab of the login screen into the country list, searched down to 香港. */
    private static ListView hongKongOnly(Host host, LoginActivity login) {
        host.click(((RadioGroup) login.findViewById(R.id.group)).getChildAt(1));
        host.click(R.id.select_country_relative);
        CountryActivity country = host.waitFor(CountryActivity.class);
        ListView list = country.findViewById(R.id.city_listview);
        // The adapter is set asynchronously, so the test waits for it to exist and hold more than
        // one country before searching.
        host.until("the countries", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        host.type(R.id.route_mude_text, "香港");
        host.until("香港 alone", () -> list.getAdapter().getCount() == 1);
        return list;
    }

    /** Taps the first country and comes back to the login screen. */
    private static void pickFirst(Host host, ListView list) {
        // A row view is built from the adapter at position 0 and passed to performItemClick, with
        // 0 as both position and id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // the tap refills the search box: on a phone that search ends before the screen changes
        try {
            // The sleep gives that background search time to end; idling the main looper then
            // delivers its results before waiting for the login screen.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        host.waitFor(LoginActivity.class);
    }

    @Test
    public void a5_pickADialCodeAndLogInWithIt() {
        Host host = new Host();
        // The random number gives 1000000 to 9999998, so the number is "5" plus seven digits. For
        // example, 0.5 gives 1000000 + 4499999, which makes "55499999".
        String tel = "5" + (1000000 + (int) (Math.random() * 8999999));
        // The Hong Kong account is created straight on the server with area code 852 and uuid
        // "hk", so the UI only has to log in.
        Host.call("getMsg.do", "type", "0", "userTel", tel, "uuid", "hk", "areaCode", "852");
        Host.call("userRegister.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "smsCode", Host.sms("0", tel),
                "areaCode", "852", "uuid", "hk");
        LoginActivity login = openLogin(host);
        ListView list = hongKongOnly(host, login);
        pickFirst(host, list);
        // The label holds the country name, two spaces and the dial code.
        assertEquals("香港  +852", ((TextView) login.findViewById(R.id.login_phone_code)).getText().toString());
        host.type(R.id.ed_phone2, tel);
        host.click(R.id.fast_login_send_messagebtn);
        host.toast("发送短信成功");
        host.type(R.id.fast_login_sms_validate, Host.sms("9", tel));
        host.click(R.id.login_btn);
        host.waitFor(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        assertEquals(tel, PrefsUtils.INSTANCE.get("userTel", ""));
    }

    @Test
    public void a6_register() {
        Host host = new Host();
        // This yields "139" plus an eight-digit number from 10000000 to 99999998, an 11-digit
        // number that has to be new to the server.
        String tel = "139" + (10000000 + (int) (Math.random() * 89999999));
        openLogin(host);
        host.click(R.id.regster_btn);
        host.waitFor(RegisterActivity.class);
        // RegisterActivity serves both registration and password reset; its title, "注册" here and
        // "忘记密码" in a7, tells the two modes apart.
        host.see("注册");
        host.type(R.id.regist_edit_phone, tel);
        host.click(R.id.send_messagebtn);
        host.toast("发送短信成功");
        host.type(R.id.edit_yan, Host.sms("0", tel));
        host.type(R.id.edit_pwd, "abc123");
        host.click(R.id.regster_btn);
        host.toast("注册成功");
        mineShows(host, tel);
    }

    @Test
    public void a7_resetAForgottenLoginPassword() {
        Host host = new Host();
        String tel = registeredElsewhere(host);
        openLogin(host);
        host.click(R.id.forget_btn);
        host.waitFor(RegisterActivity.class);
        host.see("忘记密码");
        host.type(R.id.regist_edit_phone, tel);
        host.click(R.id.send_messagebtn);
        host.toast("发送短信成功");
        host.type(R.id.edit_yan, Host.sms("1", tel));
        host.type(R.id.edit_pwd, "newpw1");
        host.click(R.id.regster_btn);
        host.toast("修改成功");
        mineShows(host, tel);
        assertEquals(Md5Utils.MD5("newpw1"), PrefsUtils.INSTANCE.get("userPassword", ""));
        // The server must accept the new digest from this phone's UUID; a reply containing STATUS
        // "0" is taken as success.
        assertTrue(Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("newpw1"),
                "uuid", SystemUtils.getUUID(host.app)).contains("\"STATUS\":\"0\""));
    }
}
