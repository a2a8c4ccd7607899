/*
 * Checks the account actions reachable from the logged-in main screen: logging out and logging in
 * with another account, listing and removing login devices and trusted devices, changing the login
 * password, being sent to login when the same chat account logs in elsewhere, and exiting with two
 * presses of back. Each test builds its own Host and registers its accounts on the server. It
 * reaches Settings through main(), which selects the third bottom tab, then taps the settings
 * entry. Assertions cover the screens, the login data kept in prefs and the chat client's login
 * state.
 */
package com.ixlelin.abc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.ProtectActivity;
import com.ixlelin.abc.ui.activity.main.SettingActivity;
import com.ixlelin.abc.ui.activity.password.SetLoginPwdActivity;
import com.ixlelin.abc.ui.model.LoginModel;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A8-A12: the logged-in account from Settings and MainActivity: log out, devices, login password, kicked off, exit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Child 2 of the bottom radio group is the third tab, where the settings entry lives.
     */
    private static MainActivity main(Host host) {
        MainActivity main = host.launch(MainActivity.class);
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        return main;
    }

    private static SettingActivity settings(Host host) {
        main(host);
        host.click(R.id.main_setting);
        return host.waitFor(SettingActivity.class);
    }

    /**
     * Waits for the message text, then presses the positive button of the most recently shown
     * dialog.
     */
    private static void confirm(Host host, String message) {
        host.see(message);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly, or null; used for
     * adapter rows whose button has no usable id.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void a8_logOutFromSettingsThenAnotherAccountLogsIn() {
        Host host = new Host();
        host.account(false);
        settings(host);
        // The first chat user id is read only after the chat login completes, so it can be
        // compared with the second account's.
        host.until("chat login", () -> EMClient.getInstance().isLoggedInBefore());
        String first = EMClient.getInstance().getCurrentUser();
        host.click(R.id.ll_login_out);
        confirm(host, "确定退出登录?");
        host.waitFor(LoginActivity.class);
        assertFalse(MyApplication.getInstance().isLogin());
        // Logging out clears the stored phone number and password to empty strings.
        assertEquals("", PrefsUtils.INSTANCE.get("userTel", ""));
        assertEquals("", PrefsUtils.INSTANCE.get("userPassword", ""));
        host.step(1000);
        host.click(R.id.ll_backimg);
        MainActivity main = host.waitFor(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_nologin).getVisibility());

        String other = host.account(false);
        host.click(R.id.iv_nologin);
        host.waitFor(LoginActivity.class);
        host.type(R.id.ed_phone, other);
        host.type(R.id.ed_password, "abc123");
        host.click(R.id.login_btn);
        LoginTest.mineShows(host, other);
        String chatId = MyApplication.getInstance().user().getUserEasemobId();
        // The chat session switches to the new account's chat id after the in-app login.
        host.until("the chat user is the new account", () -> chatId.equals(EMClient.getInstance().getCurrentUser()));
        assertFalse(chatId.equals(first));
        // A message from the kefu client to the new id shows that the new chat login can receive
        // messages.
        Host.chatClient("kefu", "kefu", new ArrayList<>()).chatManager().sendMessage(EMMessage.createTxtSendMessage("您好", chatId));
        host.until("kefu's message", () -> EMClient.getInstance().chatManager().getConversation("kefu", EMConversation.EMConversationType.Chat, false) != null);
    }

    @Test
    public void a9_seeAndRemoveLoginDevices() {
        Host host = new Host();
        String tel = host.account(false);
        Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", "pad");
        // The first call without a code and the second with one log the account in on a second
        // device, "pad", so the device list shows two entries.
        Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", "pad", "smsCode", Host.sms("12", tel));
        settings(host);
        host.click(R.id.ll_login_device);
        LoginDeciveActivity devices = host.waitFor(LoginDeciveActivity.class);
        ListView list = devices.findViewById(R.id.list);
        host.until("two devices", () -> list.getAdapter().getCount() == 2);
        host.click(R.id.ll_edit_finish);
        host.see("完成");
        // getView builds row 1 (the pad) fresh; in edit mode its delete button is visible.
        View pad = list.getAdapter().getView(1, null, list).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, pad.getVisibility());
        host.click(pad);
        confirm(host, "确定删除该设备");
        host.toast("删除成功");
        assertEquals(1, list.getAdapter().getCount());

        host.click(R.id.ll_backimg);
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_phone_protect);
        ProtectActivity protect = host.waitFor(ProtectActivity.class);
        ListView swipe = protect.findViewById(R.id.swipelist_view);
        host.until("this phone", () -> swipe.getAdapter().getCount() == 1);
        // Only this phone's uuid remains among the trusted devices.
        host.see("设备号 " + SystemUtils.getUUID(host.app));
        // Resets recorded toasts so the check below cannot match the 删除成功 shown earlier.
        ShadowToast.reset();
        host.click(byText(swipe.getAdapter().getView(0, null, swipe), "删除"));
        confirm(host, "删除常用设备后再次登录需要验证你的手机号码,确认删除?");
        host.toast("删除成功");
        assertEquals(0, swipe.getAdapter().getCount());
    }

    @Test
    public void a10_changeTheLoginPassword() {
        Host host = new Host();
        String tel = host.account(false);
        settings(host);
        host.see("修改登录密码");
        host.click(R.id.ll_pwd);
        host.waitFor(ChangeLoginActivity.class);
        host.click(R.id.change_sms_send);
        host.toast("发送短信成功");
        host.type(R.id.change_sms_code, Host.sms("1", tel));
        host.click(R.id.change_next);
        host.waitFor(SetLoginPwdActivity.class);
        host.type(R.id.ed_password, "newpw1");
        host.type(R.id.ed_password_again, "newpw1");
        host.click(R.id.login_btn);
        host.toast("修改成功");
        host.waitFor(MainActivity.class);
        // Prefs now hold the MD5 of the new password, and the server accepts that hash with STATUS
        // 0.
        assertEquals(Md5Utils.MD5("newpw1"), PrefsUtils.INSTANCE.get("userPassword", ""));
        assertTrue(Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("newpw1"),
                "uuid", SystemUtils.getUUID(host.app)).contains("\"STATUS\":\"0\""));
    }

    @Test
    public void a11_toldToLogInAgainWhenUsedOnAnotherDevice() {
        Host host = new Host();
        host.account(false);
        main(host);
        LoginModel.OBJECTBean me = MyApplication.getInstance().user();
        assertTrue(EMClient.getInstance().isLoggedInBefore());

        // Logging the same chat account in from another client makes the app show its
        // expired-login dialog.
        Host.chatClient(me.getUserEasemobId(), me.getUserEasemobPassword(), new ArrayList<>());
        confirm(host, "您的登录信息已过期,为保障账户安全,请重新登录");
        host.waitFor(LoginActivity.class);
        assertFalse(MyApplication.getInstance().isLogin());
        // The forced logout also clears the stored password.
        assertEquals("", PrefsUtils.INSTANCE.get("userPassword", ""));
        host.click(R.id.ll_backimg);
        MainActivity main = host.waitFor(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_nologin).getVisibility());
    }

    @Test
    public void a12_backTwiceExits() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        // The first back press only shows a toast; a second press while that toast is up finishes
        // MainActivity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
