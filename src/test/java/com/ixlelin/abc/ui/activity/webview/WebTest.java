package com.ixlelin.abc.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.main.SettingActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.syroza.widget.CustomToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** L1-L2: a news page from the market banner with its share sheet, and a rules page walking back. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * Host.
     */
    private final Host host = new Host();

    /**
     * A full back press, key down then key up, goes through dispatchKeyEvent as a real key would,
     * so the activity's own back handling runs; step(0) then lets any posted work run before the
     * test checks anything.
     */
    private void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.step(0);
    }

    @Test
    public void l1_newsBannerPageShared() {
        host.launch(MainActivity.class);
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) host.top().findViewById(R.id.banner)).getChildAt(0);
        host.until("banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.setCurrentItem(0, false);
        // The pager can hold offscreen neighbour pages as children. The visible one is the child
        // whose left edge equals the pager's scroll offset, so only that child is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                host.click(pager.getChildAt(i));
                break;
            }
        }
        InformationWebViewActivity page = host.waitFor(InformationWebViewActivity.class);
        host.see("新手指南");
        WebView web = page.findViewById(R.id.recomend_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("html/news/guide.html"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link is taken by the client (true), yet nothing should land in host.outside and
        // the page must stay on top.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        host.step(0);
        assertTrue(host.top() == page && host.outside.isEmpty());
        // the app's page has the script bridge; another site's link opens in the browser, away from it
        assertTrue(shadowOf(web).getJavascriptInterface("mobile") != null);
        // A link to another site is also taken, and it goes out as an intent carrying that URL, as
        // the next check reads.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        host.step(0);
        assertEquals("https://example.com/news", host.outside.get(0).getDataString());
        host.click(((CustomToolbar) page.findViewById(R.id.web_toolbar)).right);
        host.see("分享到");
        host.clickText("微信好友");
        host.toast("分享成功");
        // The newest entry in the ShareSDK log is the share just made; it must start with the
        // chosen platform's name and carry the page's URL.
        String shared = ShareSDK.log().get(ShareSDK.log().size() - 1);
        assertTrue(shared, shared.startsWith("Wechat ") && shared.contains("html/news/guide.html"));
    }

    @Test
    public void l2_agreementPageBackWalksHistory() {
        host.launch(MainActivity.class);
        RadioGroup tabs = host.top().findViewById(R.id.main_rgp);
        host.click(tabs.getChildAt(2));
        host.click(R.id.main_setting);
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_agreement);
        WebViewActivity page = host.waitFor(WebViewActivity.class);
        host.see("用户使用协议");
        WebView web = page.findViewById(R.id.recomend_webview);
        String first = shadowOf(web).getLastLoadedUrl();
        assertTrue(first, first.contains("html/farmfang_rule/userprotocol.html"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Builds a sibling page in the same folder by cutting first just before "userprotocol", so
        // .../farmfang_rule/userprotocol.html becomes .../farmfang_rule/privacy.html.
        String link = first.substring(0, first.indexOf("userprotocol")) + "privacy.html";
        // False means the WebView loads the same-site link itself, so it stays in the page rather
        // than going outside.
        assertFalse(client.shouldOverrideUrlLoading(web, link));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/"));
        host.step(0);
        assertEquals("https://example.com/", host.outside.get(0).getDataString());
        web.loadUrl(link);
        // History is pushed by hand on the shadow so the page has a previous entry; the first back
        // press should then call goBack once and leave the page on top.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(link);
        back(page);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(host.top() == page);
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("abc", "abc", "20200101", "20300101"));
        // SslErrorHandler has no public constructor, so a handler is built by reflection; the
        // client is expected to toast the error code and the certificate text.
        client.onReceivedSslError(web, ReflectionHelpers.callConstructor(SslErrorHandler.class), error);
        host.toast(SslError.SSL_UNTRUSTED + " " + error.getCertificate());
        // This second back press should leave the page and return to the settings screen, which
        // must still show the agreement row.
        back(page);
        host.waitFor(SettingActivity.class);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.ll_agreement).getVisibility());
    }
}
