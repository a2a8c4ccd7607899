/*
 * Robolectric tests that drive the trade tab of MainActivity through Host, covering the buy, sell,
 * revoke, holdings and query pages. Each test first sets up its account's orders and holdings with
 * direct Host.call requests or DetailTradeTest.hold, bypassing the UI, and only then works the
 * screen. Helpers are shared by the tests: page() opens one pager page after waiting for login,
 * and row() scrolls a ListView until the row holding some text is laid out, which itemClick() then
 * taps. pick() sets the wheels of a date dialog for the query pages.
 */
package com.ixlelin.abc.ui.fragment.tradeUi;

import static com.ixlelin.abc.ui.activity.main.DetailTradeTest.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.abc.ui.activity.main.ConfimSellActivity;
import com.ixlelin.abc.ui.activity.main.DetailsActivity;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.abc.ui.activity.redpacket.SetRedActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.HistoryDelegateActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.HistoryHaveActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.TodayDelegateActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.TodayHaveActivity;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** F4–F10: the trade tab's pages (buy, sell, revoke, holdings, queries). */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

    /** Starts logged in and opens page i of the trade tab; returns that page's view. */
    static View page(Host host, int i) {
        // Reuses a MainActivity already on top, so a test that calls page() several times
        // (f7_jump...) keeps working in one activity instead of launching another.
        MainActivity main = host.top() instanceof MainActivity ? (MainActivity) host.top() : host.launch(MainActivity.class);
        // Nothing on the tab is touched until MyApplication reports a login.
        host.until("login", () -> MyApplication.getInstance().isLogin());
        // Child 1 of the bottom radio group is the button that opens the trade tab.
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(1));
        ViewPager pager = main.findViewById(R.id.id_viewpager);
        // The group beside the pager picks page i; the tests use 0 buy, 1 sell, 2 revoke, 3
        // holdings and 4 queries.
        host.click(((RadioGroup) ((View) pager.getParent()).findViewById(R.id.group)).getChildAt(i));
        // Relies on getItem(i) giving the fragment already attached to the pager; a new,
        // unattached instance would give a null view here.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The row of this list that shows this text, scrolled to as a user scrolls. */
    static View row(Host host, ListView list, String text) {
        // One-element arrays act as holders the polling lambda can write to, since its locals must
        // be effectively final.
        View[] found = new View[1];
        int[] next = {0};
        host.until("row " + text, () -> {
            // Only rows currently laid out are searched; when none matches, the selection steps
            // through positions 0, 1, 2 … modulo the count so the ListView lays out other rows.
            // With 3 items it tries 0, 1, 2, 0, … until a match or host.until gives up. An empty
            // list is never scrolled and is just polled again.
            if ((found[0] = find(list, text)) == null && list.getCount() > 0) {
                list.setSelection(next[0]++ % list.getCount());
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the first attached child whose subtree shows the text, or null; rows scrolled out of
     * view are not children and so are not found.
     */
    private static View find(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        // contentEquals needs the whole text to match, so "王五" does not match "100003  王五".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The instanceof test in the loop condition ends the recursion at leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void itemClick(Host host, ListView list, View row) {
        // Taking the position from the view itself keeps the adapter position and id right after
        // row() has scrolled the list.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        host.step(0);
    }

    /** A buy of n at the day's limit-down price, which rests unfilled. */
    static void pending(Host host, String tel, String code, int n) {
        // limitDownPrice is read from the OBJECT member of the refreshPrice.do reply for this
        // code.
        String down = new JsonParser().parse(Host.call("refreshPrice.do", "code", code)).getAsJsonObject()
                .getAsJsonObject("OBJECT").get("limitDownPrice").getAsString();
        // The password is the MD5 of "123456", the same PIN the tests enter through host.pay.
        Host.call("buyRequest.do", "sessionid", host.session(tel), "code", code, "price", down, "num", "" + n, "pwd", Md5Utils.MD5("123456"));
    }

    /** Turns the wheels of the open date picker to this day and confirms. */
    static void pick(Host host, Calendar day) {
        List<View> wheels = new ArrayList<>();
        // Wheels are gathered in layout order, which must be year, month, day for the values below
        // to land on the right wheel.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Calendar.MONTH counts from 0, so March (2) becomes 3 for the month wheel.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            // NumberPicker's public setValue does not notify its listener, so the private
            // setValueInternal is called with notify true to make the dialog see the change.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        host.clickText("确定");
    }

    private static void collect(View v, List<View> out) {
        // Pre-order depth-first walk: a picker is added before any pickers inside it.
        if (v instanceof android.widget.NumberPicker) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so one day before 1 March gives the last day of
        // February.
        c.add(Calendar.DATE, -n);
        return c;
    }

    @Test
    public void f4_buyFromTradeTab() {
        Host host = new Host();
        host.account(true);
        View buy = page(host, 0);
        // Tapping the stock name opens a search popup; typing "王五" filters its list.
        host.click(buy.findViewById(R.id.name));
        View pop = shadowOf(host.app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.buyserach_ed)).setText("王五");
        ListView found = pop.findViewById(R.id.content_view);
        itemClick(host, found, row(host, found, "王五"));
        // A numeric best-offer price shows the quote for the chosen stock has loaded; buying
        // before that would act on an empty page.
        host.until("quote", () -> ((TextView) buy.findViewById(R.id.tenup_price)).getText().toString().matches("[\\d.]+"));
        // The first buy, with no quantity typed, must be refused with the num_no_null message.
        host.click(buy.findViewById(R.id.buy));
        host.toast(host.app.getString(R.string.num_no_null));
        ((EditText) buy.findViewById(R.id.time)).setText("10");
        host.click(buy.findViewById(R.id.buy));
        host.waitFor(ConfimBuyActivity.class);
        host.see("确认支付");
        host.click(R.id.ll_buy_check);
        host.click(R.id.buy_confim);
        host.pay("123456");
        host.toast("委托成功");
        host.waitFor(MainActivity.class);
    }

    @Test
    public void f5_sellFromTradeTab() {
        Host host = new Host();
        // Sets up a holding of 5 of code 100003, which tv_num must show as the sellable count.
        hold(host, host.account(true), "13800000003", "100003", 5);
        View sell = page(host, 1);
        ListView rows = sell.findViewById(R.id.content_view);
        itemClick(host, rows, row(host, rows, "王五"));
        host.until("quote", () -> ((TextView) sell.findViewById(R.id.tenup_price)).getText().toString().matches("[\\d.]+"));
        assertEquals("5", ((TextView) sell.findViewById(R.id.tv_num)).getText().toString());
        ((EditText) sell.findViewById(R.id.time)).setText("1");
        host.click(sell.findViewById(R.id.sell_btn));
        host.waitFor(ConfimSellActivity.class);
        host.click(R.id.ll_buy_check);
        host.click(R.id.buy_confim);
        host.pay("123456");
        host.toast("委托成功");
        host.waitFor(MainActivity.class);
    }

    @Test
    public void f5_aHoldingWithNoneFreeSellsNone() {
        Host host = new Host();
        String tel = host.account(true);
        hold(host, tel, "13800000003", "100003", 5);
        hold(host, tel, "13800000002", "100002", 2);
        // Selling both shares of 100002 at the day's limit-up price leaves the order resting, so
        // that holding keeps 0 free to sell.
        String up = new JsonParser().parse(Host.call("refreshPrice.do", "code", "100002")).getAsJsonObject()
                .getAsJsonObject("OBJECT").get("limitUpPrice").getAsString();
        Host.call("sellRequest.do", "sessionid", host.session(tel), "code", "100002", "price", up, "num", "2", "pwd", Md5Utils.MD5("123456"));
        View sell = page(host, 1);
        ListView rows = sell.findViewById(R.id.content_view);
        itemClick(host, rows, row(host, rows, "王五"));
        host.until("quote", () -> ((TextView) sell.findViewById(R.id.tenup_price)).getText().toString().matches("[\\d.]+"));
        host.click(sell.findViewById(R.id.name));
        View pop = shadowOf(host.app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.buyserach_ed)).setText("李四");
        ListView found = pop.findViewById(R.id.content_view);
        itemClick(host, found, row(host, found, "李四"));
        // Waits for this page's price field to read the limit-up value just fetched, which marks
        // the switch from 王五 to 李四 as done.
        host.until("quote", () -> ((TextView) sell.findViewById(R.id.tenup_price)).getText().toString().equals(up));
        ((EditText) sell.findViewById(R.id.time)).setText("3");
        // Asking for 3 with 0 free must give the "more than sellable" message rather than a
        // confirm screen.
        host.click(sell.findViewById(R.id.sell_btn));
        host.toast("不能大于可卖数量");
    }

    @Test
    public void f5_noHoldingsSaysSo() {
        Host host = new Host();
        host.account(true);
        View sell = page(host, 1);
        // Gives the sell page time to load its empty holdings list before the quantity button is
        // pressed.
        host.step(500);
        ((EditText) sell.findViewById(R.id.price)).setText("1");
        host.click(sell.findViewById(R.id.ll_canbuynum));
        // With no holdings, the sellable-amount button must leave the quantity empty.
        assertEquals("", ((EditText) sell.findViewById(R.id.time)).getText().toString());
        host.click(sell.findViewById(R.id.sell_btn));
        host.see("您当前没有可交易的信息");
    }

    @Test
    public void f6_cancelPendingOrder() {
        Host host = new Host();
        pending(host, host.account(true), "100003", 3);
        View revoke = page(host, 2);
        ListView rows = revoke.findViewById(R.id.content_view);
        itemClick(host, rows, row(host, rows, "王五"));
        host.see("确定要撤单吗");
        // Cancelling the confirm dialog must close it and keep the order, so the same row can be
        // tapped again.
        host.clickText("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        itemClick(host, rows, row(host, rows, "王五"));
        host.clickText("确定");
        host.toast("撤单成功");
        // Also passes if the list is hidden, which it may be once the last pending order is gone.
        host.until("row gone", () -> !rows.isShown() || find(rows, "王五") == null);
    }

    @Test
    public void f7_holdingsMoneyAndPinToTop() {
        Host host = new Host();
        String tel = host.account(true);
        hold(host, tel, "13800000003", "100003", 5);
        hold(host, tel, "13800000001", "100001", 3);
        // userPurse from requestMoney.do is the figure the canuse_money field must show.
        String purse = new JsonParser().parse(Host.call("requestMoney.do", "sessionid", host.session(tel))).getAsJsonObject()
                .getAsJsonObject("OBJECT").get("userPurse").getAsString();
        View dep = page(host, 3);
        ListView rows = dep.findViewById(R.id.content_view);
        View first = row(host, rows, "王五");
        assertEquals(purse, ((TextView) dep.findViewById(R.id.canuse_money)).getText().toString());
        // The first holding row shows its action bar without being tapped.
        assertEquals(View.VISIBLE, first.findViewById(R.id.trade_bootom_linear).getVisibility());
        // Tapping 张三's row shows the bar holding the pin-to-top button; row() is called again
        // after each change because the list may have rebound its views.
        host.click(row(host, rows, "张三").findViewById(R.id.item_linearlayout));
        host.step(100);
        host.click(row(host, rows, "张三").findViewById(R.id.depository_up));
        host.toast("置顶成功");
        host.step(100);
        // After pinning, 张三's position must be above 王五's.
        assertTrue(rows.getPositionForView(row(host, rows, "张三")) < rows.getPositionForView(row(host, rows, "王五")));
    }

    @Test
    public void f7_jumpFromAHoldingToBuySellQuoteAndRedPacket() {
        Host host = new Host();
        hold(host, host.account(true), "13800000003", "100003", 5);
        ListView rows = page(host, 3).findViewById(R.id.content_view);
        host.click(row(host, rows, "王五").findViewById(R.id.buy_tt));
        // The buy button on a holding must switch to page 0 with that code and name in the name
        // field.
        assertEquals("100003  王五", ((TextView) page(host, 0).findViewById(R.id.name)).getText().toString());
        // Rows are looked up again on page 3 before each jump, since the earlier lookup came
        // before the page was left.
        rows = page(host, 3).findViewById(R.id.content_view);
        host.click(row(host, rows, "王五").findViewById(R.id.sell_tt));
        View sell = page(host, 1);
        assertEquals("5", ((TextView) sell.findViewById(R.id.tv_num)).getText().toString());
        rows = page(host, 3).findViewById(R.id.content_view);
        host.click(row(host, rows, "王五").findViewById(R.id.hanqing_tt));
        host.waitFor(DetailsActivity.class);
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);
        host.click(row(host, rows, "王五").findViewById(R.id.depository_red));
        host.waitFor(SetRedActivity.class);
    }

    @Test
    public void f8_todayOrdersWithCancelAndTodayDeals() {
        Host host = new Host();
        String tel = host.account(true);
        hold(host, tel, "13800000003", "100003", 5);
        pending(host, tel, "100001", 2);
        host.click(page(host, 4).findViewById(R.id.ll_today_delegate));
        host.waitFor(TodayDelegateActivity.class);
        host.see("已成");
        ListView rows = host.top().findViewById(R.id.content_view);
        // The filled holding shows as 已成 and the limit-down buy from pending() as 已报; only the
        // latter is cancelled.
        itemClick(host, rows, row(host, rows, "已报"));
        host.clickText("确定");
        host.toast("撤单成功");
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);
        host.click(page(host, 4).findViewById(R.id.ll_today_have));
        host.waitFor(TodayHaveActivity.class);
        host.see("王五");
        host.see("购买");
    }

    @Test
    public void f9_historyBetweenTwoDates() {
        Host host = new Host();
        // This test uses the fixed account 13800000005 instead of host.account, logging in by SMS
        // code on this device's UUID.
        String tel = "13800000005", uuid = SystemUtils.getUUID(host.app);
        Host.call("getMsg.do", "type", "12", "userTel", tel, "uuid", uuid, "areaCode", "86");
        Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", uuid, "smsCode", Host.sms("12", tel));
        // The phone and password hash go into PrefsUtils before page() waits for the app to report
        // a login.
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("userPassword", Md5Utils.MD5("abc123"));
        host.click(page(host, 4).findViewById(R.id.ll_history_delegate));
        host.waitFor(HistoryDelegateActivity.class);
        host.see("已成");
        host.click(R.id.ll_start);
        // A start date of today is refused as later than the end date.
        pick(host, daysAgo(0));
        host.toast("不能晚于结束时间");
        host.click(R.id.ll_start);
        pick(host, daysAgo(1));
        // Polls until "已成" has left the screen once the start date is yesterday.
        host.until("range without the order", () -> !host.texts().contains("已成"));
        host.click(R.id.ll_backimg);
        host.click(page(host, 4).findViewById(R.id.ll_history_have));
        host.waitFor(HistoryHaveActivity.class);
        host.see("购买");
        host.click(R.id.ll_end);
        // An end date eight days back is refused as earlier than the start date.
        pick(host, daysAgo(8));
        host.toast("不能早于起始时间");
    }

    @Test
    public void f10_deregisterOrExchangeAHolding() {
        Host host = new Host();
        String tel = host.account(true);
        hold(host, tel, "13800000002", "100002", 4);
        hold(host, tel, "13800000003", "100003", 5);
        // A buy of 100004 at price 1, next to the two holdings set up above.
        Host.call("buyRequest.do", "sessionid", host.session(tel), "code", "100004", "price", "1", "num", "2", "pwd", Md5Utils.MD5("123456"));
        ListView rows = page(host, 3).findViewById(R.id.content_view);
        host.click(row(host, rows, "李四").findViewById(R.id.meet_tt));
        // 李四's row (4 of 100002) offers a deregister dialog showing the full 4.
        host.see("可注销数量: 4");
        host.clickText("我知道了");
        host.click(row(host, rows, "赵六").findViewById(R.id.meet_tt));
        // 赵六's holding is refused with "waiting to sell, booking not supported", while 王五's opens
        // the booking form.
        host.toast("等待出售,暂不支持预约");
        host.click(row(host, rows, "王五").findViewById(R.id.meet_tt));
        host.waitFor(WriteOrderActivity.class);
    }
}
