/*
 * Tests of the Mine tab and the screens its menu opens: profile, nickname, avatar, binding a
 * master, OTC offers and distribution rewards. The public static helpers log a user in, find views
 * inside the Mine fragment, fetch a seeded user's invite code, withdraw a balance, and fire a text
 * span. Some of them call server endpoints directly through Host.call to set up state that the UI
 * then shows. Each test starts from its own Host.
 */
package com.ixlelin.abc.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.ui.InviteTest;
import com.ixlelin.abc.normal.ui.TopUpWithdrawalActivity;
import com.ixlelin.abc.ui.activity.distribution.DistributionRewardActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.SettingActivity;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.money.WithDrawToCardActivity;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** D1–D4, D10, D12: the Mine tab, its profile and the screens of its menu. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Starts the app logged in as a fresh user and opens the Mine tab. */
    public static MainActivity mine(Host host) {
        // Storing a fresh user first lets the launch log in from prefs. Waiting for isLogin before
        // the tab click makes the tab open in its logged-in layout.
        host.account(false);
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        return main;
    }

    /** A view of the Mine tab (other tabs hold views of the same ids). */
    public static View view(Host host, int id) {
        // The top activity must be a MainActivity or the cast throws; fragments are searched
        // because other tabs hold views with the same ids.
        for (Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The invite code of a seeded user (13800000005). */
    public static String seedCode() {
        // Logs the seeded user in straight through the endpoint and reads brokerNo from the
        // reply's OBJECT; any other reply shape makes the parse throw.
        String reply = Host.call("multiDevLogin.do", "userTel", "13800000005", "password", Md5Utils.MD5("abc123"), "uuid", "seed");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("brokerNo").getAsString();
    }

    /** Withdraws all but 1 of the logged-in user's 10000 (pay password, card, SMS code, as the server asks). */
    public static void spend() {
        String sid = MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId();
        String tel = PrefsUtils.INSTANCE.get("userTel", "");
        // The pay password is set first, since the verify and withdraw calls below send or depend
        // on it.
        Host.call("setPayPwd.do", "sessionid", sid, "payPwd", Md5Utils.MD5("123456"), "type", "1");
        Host.call("addBankCard.do", "sessionid", sid, "bankCode", "ICBC", "cardNo", "6222021234567890123", "userName", "张三");
        // The id of the first card in the list is used, which is the card just added for a fresh
        // user.
        String card = new JsonParser().parse(Host.call("queryCardList.do", "sessionid", sid)).getAsJsonObject()
                .getAsJsonArray("LIST").get(0).getAsJsonObject().get("bankId").getAsString();
        Host.call("verifyPayPw.do", "sessionid", sid, "payPwd", Md5Utils.MD5("123456"));
        // Requests the SMS of type 6 before the withdrawal, so Host.sms can return that code for
        // the same number.
        Host.call("getMsg.do", "sessionid", sid, "type", "6", "userTel", tel, "uuid", "x", "areaCode", "86");
        // A withdrawal of 9999 from 10000 leaves 1.
        Host.call("withDrawRequest.do", "sessionid", sid, "money", "9999", "cardId", card, "smsCode", Host.sms("6", tel));
    }

    /**
     * Calls the first ClickableSpan in the text directly; it throws if the text is not Spanned or
     * holds no clickable span.
     */
    public static void clickSpan(TextView v) {
        ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class)[0].onClick(v);
    }

    @Test
    public void d1_profileAssetsNoticesAndMenu() {
        Host host = new Host();
        mine(host);
        host.see("≈1000.00元");
        host.see("139****");
        host.see("欢迎来到时间交易市场");
        host.see("邀请好友");
    }

    @Test
    public void d1_loggedOutShowsLoginPrompt() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        host.click(view(host, R.id.iv_nologin));
        host.waitFor(LoginActivity.class);
    }

    @Test
    public void d2_changeNickname() {
        Host host = new Host();
        mine(host);
        host.see("139****");
        // Clicks on the profile row alternate: one shows the name field, the next submits what the
        // field holds.
        host.click(view(host, R.id.login_relative));
        ((EditText) view(host, R.id.ed_name)).setText("  ");
        host.click(view(host, R.id.login_relative));
        host.toast("名字不能为空");
        host.click(view(host, R.id.login_relative));
        ((EditText) view(host, R.id.ed_name)).setText("小明");
        host.click(view(host, R.id.login_relative));
        host.toast("设置成功");
        assertEquals("小明", ((TextView) view(host, R.id.tv_person_name)).getText().toString());
    }

    @Test
    public void d3_changeAvatarFromGallery() {
        Host host = new Host();
        // Exactly one picture is made available before launch, which is what the grid count and
        // the "1/1" done label below rely on.
        host.gallery(1);
        mine(host);
        host.see("139****");
        host.click(view(host, R.id.person_avatar));
        host.clickText("从照片库选取");
        host.until("gallery", () -> host.top().findViewById(R.id.picture_grid) != null);
        GridView grid = host.top().findViewById(R.id.picture_grid);
        assertEquals(1, grid.getCount());
        // Selects the only picture, at position 0, so the done button reads one of one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.clickText("完成(1/1)");
        host.until("crop", () -> host.top().findViewById(R.id.cut_ok) != null);
        host.click(R.id.cut_ok);
        host.toast("上传成功");
        // The upload counts as stored once the headImg pref holds a server path beginning with
        // "upload/".
        host.until("avatar stored", () -> PrefsUtils.INSTANCE.get("headImg", "").startsWith("upload/"));
    }

    @Test
    public void d4_bindMasterFromMenuAndCopyItsCode() {
        Host host = new Host();
        String code = seedCode();
        mine(host);
        host.see("绑定师傅");
        // An unknown code is tried first and must be refused before the real seeded code binds.
        bind(host, "A0");
        host.toast("邀请码不存在");
        bind(host, code);
        host.toast("绑定成功");
        host.click(view(host, R.id.main_setting));
        SettingActivity setting = host.waitFor(SettingActivity.class);
        TextView label = setting.findViewById(R.id.bindParent);
        assertEquals(code, label.getText().toString());
        // The bound code on the settings screen is a clickable span, and clicking it should copy
        // the code.
        clickSpan(label);
        host.toast("复制成功");
    }

    @Test
    public void d10_otcOffersLeadToRechargeAndWithdraw() {
        Host host = new Host();
        mine(host);
        host.see("我要买");
        host.clickText("我要买");
        host.waitFor(TopUpWithdrawalActivity.class);
        host.see("限额 ¥100 — ¥5000");
        // The offer rows respond to touches rather than clicks, so a synthetic tap is sent to the
        // first row's button.
        tap(host, ((RecyclerView) host.top().findViewById(R.id.topup_recycler)).getChildAt(0).findViewById(R.id.topupitem_btn));
        // Both screens are finished to get back to MainActivity before the sell side is opened.
        host.waitFor(RechargeActivity.class).finish();
        host.waitFor(TopUpWithdrawalActivity.class).finish();
        host.waitFor(MainActivity.class);
        host.clickText("我要卖");
        host.waitFor(TopUpWithdrawalActivity.class);
        host.see("出售");
        tap(host, ((RecyclerView) host.top().findViewById(R.id.topup_recycler)).getChildAt(0).findViewById(R.id.topupitem_btn));
        host.waitFor(WithDrawToCardActivity.class);
    }

    @Test
    public void d12_distributionRewardsRecommendListsAndRules() {
        Host host = new Host();
        mine(host);
        // A referral chain two levels deep: the first friend is invited by the user, and the
        // second is invited by the first, so the reward screen should count 2.
        JsonObject first = InviteTest.friend("小红", MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo());
        InviteTest.friend("小明", first.get("brokerNo").getAsString());
        host.see("分销奖励");
        host.clickText("分销奖励");
        DistributionRewardActivity reward = host.waitFor(DistributionRewardActivity.class);
        host.until("count", () -> "2".equals(((TextView) reward.findViewById(R.id.invite_num)).getText().toString()));
        host.see("小红");
        host.see("小明");
        host.clickText("二级推荐");
        // Choosing the second-level tab must move the pager to page index 1.
        assertEquals(1, ((ViewPager) reward.findViewById(R.id.id_viewpager)).getCurrentItem());
        host.click(R.id.rule);
        host.see("须知");
    }

    /** A finger's tap at the middle of the view (for lists that read touches, not clicks). */
    private static void tap(Host host, View v) {
        int[] at = new int[2];
        // Window coordinates of the view's corner; a view at (40, 300) sized 100 by 60 is tapped
        // at (90, 330).
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching at the root view lets hit-testing find the target as with a real finger; the
        // up event follows 50 ms after down at the same point.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.step(0);
    }

    /** Mine menu 绑定师傅: types the code in its dialog and confirms. */
    private static void bind(Host host, String code) {
        host.clickText("绑定师傅");
        ViewGroup form = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom);
        // The dialog's custom area may wrap the field in nested groups, so the loop descends
        // through first children until the first child is the EditText; a layout where the field
        // is not on that first-child path would end in a cast failure.
        while (!(form.getChildAt(0) instanceof EditText)) {
            form = (ViewGroup) form.getChildAt(0);
        }
        ((EditText) form.getChildAt(0)).setText(code);
        host.clickText("绑定");
    }
}
