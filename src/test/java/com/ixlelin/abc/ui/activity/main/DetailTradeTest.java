/*
 * Tests buying, selling and pre-sale subscription from an item's detail sheets. detail launches
 * Main logged in, finds the market row by investor name, and returns DetailsActivity once its
 * limit-up price is showing. hold sets up holdings on the server before the UI tries to sell. The
 * issuer's seeded session offers units at the limit-up price, and the user's session buys them at
 * that same price. preBuy reaches the pre-sale confirm screen through the market banner and
 * PreDetailActivity. obj unwraps the OBJECT member of each server reply.
 */
package com.ixlelin.abc.ui.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.money.RechargeActivity;
import com.ixlelin.abc.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.abc.ui.model.AllHouseModel;
import com.ixlelin.abc.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** F1–F3, F11: ordering from an item's detail sheet. */
@RunWith(RobolectricTestRunner.class)
public class DetailTradeTest {

    /** Starts the app logged in and opens the market row of this item. */
    public static DetailsActivity detail(Host host, String name) {
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        ListView rows = main.findViewById(R.id.content_view);
        host.until("market rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // There is no break, so every row whose investor name matches is clicked. If none match,
        // no row is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((AllHouseModel.Product) rows.getAdapter().getItem(i)).getInvestorsName())) {
                // A null view is passed, and the index is used as both position and id.
                rows.performItemClick(null, i, i);
            }
        }
        DetailsActivity d = host.waitFor(DetailsActivity.class);
        // A non-empty limit-up price is the signal that the quote has loaded.
        host.until("quote", () -> ((TextView) d.findViewById(R.id.tenup_price)).getText().length() > 0);
        return d;
    }

    static JsonObject obj(String reply) {
        // getAsJsonObject("OBJECT") returns null when the reply lacks that member, so callers then
        // fail on get.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT");
    }

    /** A session of a seeded account (from its "seed" device). */
    static String seed(String tel) {
        // Seeded accounts share the password "abc123"; the fixed uuid "seed" is the device they
        // log in from.
        return obj(Host.call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", "seed")).get("sessionId").getAsString();
    }

    /** The user buys n of the item at the limit-up price, which the issuer offers there first. */
    public static void hold(Host host, String tel, String issuerTel, String code, int n) {
        // Both orders use the current limit-up price, so the issuer's sell and the user's buy meet
        // at the same price.
        String up = obj(Host.call("refreshPrice.do", "code", code)).get("limitUpPrice").getAsString();
        // This digest of "123456" matches the payment password the UI tests type into host.pay.
        String pwd = Md5Utils.MD5("123456");
        Host.call("sellRequest.do", "sessionid", seed(issuerTel), "code", code, "price", up, "num", "" + n, "pwd", pwd);
        Host.call("buyRequest.do", "sessionid", host.session(tel), "code", code, "price", up, "num", "" + n, "pwd", pwd);
    }

    /** Opens the pre-sale sheet from the market's 认购 banner and its PreDetailActivity. */
    static PreBuyConfirmActivity preBuy(Host host) {
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.see("赵六 认购中");
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager's child order need not follow page order, so each child's layout-param
            // "position" is read by reflection and the page at position 2 is clicked.
            if (ReflectionHelpers.<Integer>getField(pager.getChildAt(i).getLayoutParams(), "position") == 2) {
                host.click(pager.getChildAt(i));
            }
        }
        host.waitFor(PreDetailActivity.class);
        host.see("认购价");
        host.click(R.id.pre_buy);
        return host.waitFor(PreBuyConfirmActivity.class);
    }

    @Test
    public void f1_buyFromDetailSheet() {
        Host host = new Host();
        host.account(true);
        DetailsActivity d = detail(host, "王五");
        host.click(R.id.relative_buy);
        host.type(R.id.time, "10");
        // tv_num holding only digits shows that the buyable count has been worked out.
        host.until("buyable", () -> ((TextView) d.findViewById(R.id.tv_num)).getText().toString().matches("\\d+"));
        host.click(R.id.prebuy_confim);
        host.see("确认支付");
        host.click(R.id.ll_buy_check);
        host.click(R.id.buy_confim);
        host.waitFor(ConfimBuyActivity.class);
        host.pay("123456");
        host.toast("委托成功");
        host.waitFor(DetailsActivity.class);
    }

    @Test
    public void f1_aboveLimitUpIsRefused() {
        Host host = new Host();
        host.account(true);
        DetailsActivity d = detail(host, "王五");
        String up = ((TextView) d.findViewById(R.id.tenup_price)).getText().toString();
        host.click(R.id.relative_buy);
        host.type(R.id.time, "1");
        // The price is one cent over limit-up, e.g. "1.10" becomes 1.11. %.2f rounds away any
        // float noise from adding 0.01f.
        host.type(R.id.price, String.format("%.2f", Float.parseFloat(up) + 0.01f));
        host.until("buyable", () -> ((TextView) d.findViewById(R.id.tv_num)).getText().toString().matches("\\d+"));
        host.click(R.id.prebuy_confim);
        host.toast("不能大于当天的涨停价");
    }

    @Test
    public void f2_sellFromDetailSheet() {
        Host host = new Host();
        String tel = host.account(true);
        // hold gives the user five units, so selling 6 is refused and selling 1 goes through.
        hold(host, tel, "13800000003", "100003", 5);
        DetailsActivity d = detail(host, "王五");
        host.click(R.id.relative_sell);
        host.type(R.id.time, "6");
        host.click(R.id.prebuy_confim);
        host.toast("不能大于可卖数量");
        host.type(R.id.time, "1");
        host.click(R.id.prebuy_confim);
        host.click(R.id.ll_buy_check);
        host.click(R.id.buy_confim);
        host.waitFor(ConfimSellActivity.class);
        host.pay("123456");
        host.toast("委托成功");
        host.waitFor(DetailsActivity.class);
    }

    @Test
    public void f3_subscribePresaleAtFixedPrice() {
        Host host = new Host();
        host.account(true);
        preBuy(host);
        host.see("价格1.00");
        host.type(R.id.time, "5");
        host.click(R.id.prebuy_confim);
        host.see("确认支付");
        host.click(R.id.ll_buy_check);
        host.click(R.id.buy_confim);
        host.pay("123456");
        host.toast("委托成功");
        host.waitFor(PreDetailActivity.class);
    }

    @Test
    public void f11_shortBalanceOpensRechargeWithShortfall() {
        Host host = new Host();
        String tel = host.account(true);
        // The balance is read from the server before the UI opens, so it can be compared with the
        // recharge amount later.
        float purse = Float.parseFloat(obj(Host.call("requestMoney.do", "sessionid", host.session(tel))).get("userPurse").getAsString());
        preBuy(host);
        host.type(R.id.time, "20000");
        host.click(R.id.prebuy_confim);
        host.see("立即充值");
        host.click(R.id.buy_confim);
        RechargeActivity r = host.waitFor(RechargeActivity.class);
        // The expected amount is 20000 × 1.003 minus the balance, within 0.01. For example, a
        // purse of 500 gives 20060 − 500 = 19560.
        assertEquals(20000 * 1.003f - purse, Float.parseFloat(((EditText) r.findViewById(R.id.recharge_amount_num)).getText().toString()), 0.01f);
    }
}
