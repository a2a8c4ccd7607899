/*
 * Tests of the market tab and the screens it leads to: the price list and its colours, the
 * hot-rank cards, search with history, the watchlist editor, held issuers with their chats, and
 * the chat alert switch. Trades and logouts are made straight through server endpoints with
 * Host.call, using fresh sessions of seeded users from session, so the UI can be checked against
 * known changes. The private helpers find rows by their name text and send raw touch events.
 */
package com.ixlelin.abc.ui.fragment.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.chat.MessageActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.EditOptionalActivity;
import com.ixlelin.abc.ui.activity.main.HaveStrokeActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.SerachActivity;
import com.ixlelin.abc.ui.activity.main.SetMiaoActivity;
import com.ixlelin.abc.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.abc.utils.Md5Utils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E1, E2, E5, E6, E8, E10: the market tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** A session of a seed user (logged in on its own device). */
    public static String session(String tel) {
        // Seeded users share a fixed password and uuid; the sessionId is read from OBJECT in the
        // reply, and any other reply shape throws.
        String r = Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", "seed");
        return new JsonParser().parse(r).getAsJsonObject().getAsJsonObject("OBJECT").get("sessionId").getAsString();
    }

    public static void order(String tel, String side, String code, String price, String num) {
        // The endpoint is built from side, so "buy" calls buyRequest.do and "sell" calls
        // sellRequest.do; every call logs the user in again for a new session.
        Host.call(side + "Request.do", "sessionid", session(tel), "code", code, "price", price, "num", num, "pwd", Md5Utils.MD5("123456"));
    }

    /**
     * Returns the given child of the first row whose name column equals name; it throws when no
     * row matches, for example before the list has loaded.
     */
    private static TextView rowView(MainActivity main, String name, int id) {
        ViewGroup list = main.findViewById(R.id.content_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.house_name)).getText().toString())) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void e1_marketListWithColoursRefreshAndBanner() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        host.see("健身教练,私教时间");
        // The change text is read before trading so that the refresh below can be detected as a
        // change.
        String change = rowView(main, "王五", R.id.updown_ratio).getText().toString();
        // A buy and a sell at the same price and size on one code should trade at 0.80, which the
        // wait below expects to push that issuer's price down.
        order("13800000005", "buy", "100003", "0.80", "1");
        order("13800000003", "sell", "100003", "0.80", "1");
        host.pull(R.id.main_view);
        host.until("王五 down, in green", () -> !change.equals(rowView(main, "王五", R.id.updown_ratio).getText().toString())
                && rowView(main, "王五", R.id.house_new_price).getCurrentTextColor() == 0xFF1AAB6A);
        boolean down = rowView(main, "李四", R.id.updown_ratio).getText().toString().startsWith("-");
        // Colour follows the sign of the change: text starting with "-" expects green 0xFF1AAB6A,
        // anything else expects red 0xFFE8383D.
        assertEquals(down ? 0xFF1AAB6A : 0xFFE8383D, rowView(main, "李四", R.id.house_new_price).getCurrentTextColor());
        host.see("新手指南");
        // The banner's first child is its pager, and the pager's first child is clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        host.click(pager.getChildAt(0));
        host.waitFor(InformationWebViewActivity.class);
    }

    @Test
    public void e2_hotRankCardOpensDetail() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        host.see("万毛");
        host.see("亿毛");
        ViewGroup cards = main.findViewById(R.id.hot_person_value).findViewById(R.id.hot_fragment_linear);
        String name = ((TextView) cards.getChildAt(0).findViewById(R.id.name)).getText().toString();
        host.click(cards.getChildAt(0));
        assertEquals(name, ((TextView) host.waitFor(DetailsActivity.class).findViewById(R.id.fan_name)).getText().toString());
    }

    @Test
    public void e5_searchIssuerAndReopenFromHistory() {
        Host host = new Host();
        host.account(false);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.price_optional);
        host.waitFor(EditOptionalActivity.class);
        host.click(R.id.ll_serach);
        SerachActivity search = host.waitFor(SerachActivity.class);
        // Focus is set on the search field through the shadow before typing into it.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.serach_ed));
        // A symbol character fails the input check, digits with no match give the no-match toast,
        // and a name fragment lists results to pick from.
        host.type(R.id.serach_ed, "\u2600");
        host.toast("输入格式不正确");
        host.type(R.id.serach_ed, "999");
        host.toast("无匹配的发行人");
        host.type(R.id.serach_ed, "王");
        host.clickItem(R.id.content_view, "王五");
        host.waitFor(DetailsActivity.class);
        host.top().finish();
        host.waitFor(SerachActivity.class);
        // Clearing the field brings back the history list, which should now hold the issuer opened
        // before.
        host.type(R.id.serach_ed, "");
        host.clickItem(R.id.history_list, "王五");
        host.waitFor(DetailsActivity.class);
    }

    @Test
    public void e6_watchlistPinReorderAndDelete() {
        Host host = new Host();
        host.account(false);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.price_optional);
        EditOptionalActivity edit = host.waitFor(EditOptionalActivity.class);
        host.see("100004");
        ViewGroup list = edit.findViewById(R.id.dragList);
        // Pins the row at index 3 with its up button; the drag below then starts from whatever row
        // sits at index 3.
        host.click(list.getChildAt(3).findViewById(R.id.draglist_item_up));
        View handle = list.getChildAt(3).findViewById(R.id.draglist_item_drag);
        // The handle's left edge is relative to its row, which spans the list, so this x is the
        // handle's centre in list coordinates too.
        int x = handle.getLeft() + handle.getWidth() / 2;
        // Press on the handle, move up through row 2 to row 1, and release there; adding 2 px
        // keeps each point just inside the target row.
        touch(list, MotionEvent.ACTION_DOWN, x, list.getChildAt(3).getTop() + handle.getTop() + 2);
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(2).getTop() + 2);
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(1).getTop() + 2);
        touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(1).getTop() + 2);
        host.click(R.id.delete_optional);
        host.toast("请选择您要删除的发行人");
        // Two rows are selected, so the confirm dialog should count 2.
        host.clickItem(R.id.dragList, "100004");
        host.clickItem(R.id.dragList, "100001");
        host.click(R.id.delete_optional);
        host.see("确定删除2个自选发行人吗?");
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive));
        host.toast("删除成功");
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);
        host.click(R.id.price_optional);
        ViewGroup again = host.waitFor(EditOptionalActivity.class).findViewById(R.id.dragList);
        // The list reloads when reopened, so the test waits for exactly the two rows left after
        // the delete before comparing their order.
        host.until("two rows", () -> again.getChildCount() == 2);
        assertEquals(Arrays.asList("100003", "100002"), Arrays.asList(
                ((TextView) again.getChildAt(0).findViewById(R.id.draglist_item_name)).getText().toString(),
                ((TextView) again.getChildAt(1).findViewById(R.id.draglist_item_name)).getText().toString()));
    }

    private static void touch(View v, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Each event uses t as both its down time and its event time, and goes straight to the
        // given view, so x and y are in that view's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void e8_heldIssuersAndTheirChat() {
        Host host = new Host();
        host.account(true);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        String sid = MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId();
        // Buys on two issuers through the endpoint so that the held list shows both.
        Host.call("buyRequest.do", "sessionid", sid, "code", "100003", "price", "0.92", "num", "1", "pwd", Md5Utils.MD5("123456"));
        Host.call("buyRequest.do", "sessionid", sid, "code", "100001", "price", "1.74", "num", "1", "pwd", Md5Utils.MD5("123456"));
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_chat_add);
        host.waitFor(HaveStrokeActivity.class);
        host.see("健身教练,私教时间");
        // One held issuer has chat turned off and only toasts; the other opens ChatActivity.
        host.click(chatOf(host, "王五"));
        host.toast("发行人暂未启用秒说");
        host.click(chatOf(host, "张三"));
        host.waitFor(ChatActivity.class);
    }

    private static View chatOf(Host host, String name) {
        ViewGroup list = host.top().findViewById(R.id.content_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.person_name);
            // Rows without a person_name view are skipped.
            if (n != null && name.equals(n.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.chat);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void e10_chatAlertSwitch() {
        Host host = new Host();
        host.account(false);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.click(R.id.container_more);
        host.waitFor(MessageActivity.class);
        host.click(R.id.msg_setting);
        host.waitFor(SetMiaoActivity.class);
        host.click(R.id.switch_bt);
        host.toast("打开");
        // Logging out on the server ends the session the app still holds, so the next toggle
        // should get the expired-login toast.
        Host.call("userLogout.do", "sessionid", MyApplication.getInstance().getLoginModel().getOBJECT().getSessionId());
        host.click(R.id.switch_bt);
        host.toast("登录已失效,请重新登录");
    }
}
