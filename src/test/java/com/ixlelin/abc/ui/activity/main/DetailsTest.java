/*
 * Opens an item's quote detail for a fresh account and checks it against server data. The checks
 * cover the order book, comments, volume refresh, trade list, minute and K-line charts with their
 * touch popup, the landscape screen, holder rankings and sharing. Server state is prepared through
 * MarketTest's session and order helpers and through Host.call, before or during a test. The
 * values the screen should show are read from the same replies.
 */
package com.ixlelin.abc.ui.activity.main;

import static com.ixlelin.abc.ui.fragment.price.MarketTest.order;
import static com.ixlelin.abc.ui.fragment.price.MarketTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.ranking.RankActivity;
import com.ixlelin.abc.widget.chart.MyLineChartLand;
import com.ixlelin.abc.widget.chart.kline.MyCandleStickChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/** E3, E4, E7, E9: an item's quote detail and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private static DetailsActivity open(Host host, String name) {
        // A fresh account is created before launch, so the app logs in as a user holding nothing;
        // e3 depends on this for its sell refusal.
        host.account(false);
        host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        host.clickItem(R.id.content_view, name);
        return host.waitFor(DetailsActivity.class);
    }

    @Test
    public void e3_quoteBookTicksCommentsAndRefresh() {
        // The comment is written before the host starts, so it is already on the server when the
        // detail page first loads.
        Host.call("writeComment.do", "sessionid", session("13800000002"), "code", "100002", "content", "值得长期持有");
        Host host = new Host();
        DetailsActivity d = open(host, "李四");
        host.see("值得长期持有");
        host.see("行权");
        assertTrue(d.findViewById(R.id.banner).isShown());
        JsonObject quote = new JsonParser().parse(Host.call("refreshPrice.do", "code", "100002")).getAsJsonObject().getAsJsonObject("OBJECT");
        // The first sell price is checked on both the quote tab and, after switching, the trade
        // tab.
        String sell1 = quote.getAsJsonArray("sellFiverList").get(0).getAsJsonObject().get("price").getAsString();
        host.see(sell1);
        host.see(quote.getAsJsonArray("buyFiverList").get(0).getAsJsonObject().get("price").getAsString());
        TextView volume = d.findViewById(R.id.tv_trade_num);
        String before = volume.getText().toString();
        // Another account buys three units at limit-up, so the pull-to-refresh must show a
        // different volume from the one read before.
        order("13800000005", "buy", "100002", quote.get("limitUpPrice").getAsString(), "3");
        host.pull(R.id.refresh_view);
        host.until("new volume", () -> !before.equals(volume.getText().toString()));
        host.click(((RadioGroup) d.findViewById(R.id.group)).getChildAt(1));
        assertTrue(d.findViewById(R.id.details_trade_list).isShown());
        host.see(sell1);
        host.click(R.id.relative_sell);
        host.toast("可转让个数不足");
    }

    @Test
    public void e4_chartsPopupAndLandscape() {
        Host host = new Host();
        DetailsActivity d = open(host, "张三");
        MyLineChartLand minutes = d.findViewById(R.id.detail_chart);
        // The line chart fills asynchronously, so the test waits until data set 0 has entries.
        host.until("minute line", () -> minutes.isShown() && minutes.getData() != null
                && minutes.getData().getDataSetByIndex(0).getEntryCount() > 0);
        host.click(((RadioGroup) d.findViewById(R.id.top_group)).getChildAt(1));
        View k = d.findViewById(R.id.detail_Kchart);
        host.until("k-line", () -> k.isShown() && k.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A press at a quarter of the width and half the height lands inside the candles and opens
        // the popup. Releasing must hide both the left and right panels.
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, k.getWidth() / 4f, k.getHeight() / 2f, 0));
        host.until("popup", () -> d.findViewById(R.id.rv_right).isShown());
        assertTrue(((TextView) d.findViewById(R.id.pop_time1)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(((TextView) d.findViewById(R.id.tv_pop_tradenum1)).getText().toString().endsWith("个"));
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, k.getWidth() / 4f, k.getHeight() / 2f, 0));
        host.step(0);
        assertEquals(View.GONE, d.findViewById(R.id.rv_left).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rv_right).getVisibility());
        JsonObject quote = new JsonParser().parse(Host.call("refreshPrice.do", "code", "100001")).getAsJsonObject().getAsJsonObject("OBJECT");
        order("13800000005", "buy", "100001", quote.get("limitUpPrice").getAsString(), "1");
        JsonArray days = new JsonParser().parse(Host.call("queryStorkInformation.do", "code", "100001")).getAsJsonObject()
                .getAsJsonObject("OBJECT").getAsJsonArray("TInvestHisList");
        // The close of the server's last day must match the chart's last candle after the refresh,
        // at index days.size() − 1, i.e. the same position as that day in the server list.
        float close = days.get(days.size() - 1).getAsJsonObject().get("investorsTodayClosePrice").getAsFloat();
        host.click(R.id.ll_refresh);
        List<CandleEntry> candles = ((MyCandleStickChart) k).getData().getDataSetByIndex(0).getYVals();
        host.until("today's candle redrawn", () -> candles.get(candles.size() - 1).getClose() == close
                && candles.get(candles.size() - 1).getXIndex() == days.size() - 1);
        host.click(((RadioGroup) d.findViewById(R.id.top_group)).getChildAt(2));
        // The landscape qualifier is set before clicking, so the chart opens
        // LandSpaceDetailActivity. Feeding a portrait configuration to the newest controller in
        // host.stack must return to DetailsActivity.
        RuntimeEnvironment.setQualifiers("+land");
        host.click(k);
        LandSpaceDetailActivity land = host.waitFor(LandSpaceDetailActivity.class);
        Configuration portrait = new Configuration(land.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        host.stack.get(host.stack.size() - 1).configurationChange(portrait);
        host.waitFor(DetailsActivity.class);
    }

    @Test
    public void e7_holderRankings() {
        // A buy is placed before the host starts, so the rankings have a holder to show.
        order("13800000005", "buy", "100003", "0.90", "2");
        Host host = new Host();
        open(host, "王五");
        host.click(R.id.fan_name);
        RankActivity rank = host.waitFor(RankActivity.class);
        host.see("市值");
        host.click(((RadioGroup) rank.findViewById(R.id.group)).getChildAt(0));
        // Clicking the first radio child must move the pager to page 0.
        assertEquals(0, ((ViewPager) rank.findViewById(R.id.id_viewpager)).getCurrentItem());
        host.see("增持市值");
    }

    @Test
    public void e9_shareItem() {
        Host host = new Host();
        open(host, "张三");
        host.click(R.id.relative_share);
        host.see("分享到");
        // The first item of the share list is chosen, then the positive button confirms it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.step(0);
        host.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        host.toast("分享成功");
        List<String> shared = ShareSDK.log();
        // The newest ShareSDK log entry must start with "Wechat " and carry code 100001. The entry
        // itself is the failure message.
        assertTrue(shared.get(shared.size() - 1), shared.get(shared.size() - 1).startsWith("Wechat ")
                && shared.get(shared.size() - 1).contains("quoBrief?code=100001&hcode="));
    }
}
