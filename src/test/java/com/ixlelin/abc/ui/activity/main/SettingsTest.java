/*
 * Tests settings and related screens: cache clearing, update checks, about, agreement and rule
 * pages, notices, feedback, customer service and image saving. Each test navigates from
 * MainActivity with the mine and settings helpers. The update tests steer the versions the server
 * reports through the system properties abc.server.latest and abc.server.minimum. release clears
 * both after each test, so the next test starts with them unset, as b2's first check needs.
 */
package com.ixlelin.abc.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.AndroidJsHelper;
import com.ixlelin.abc.normal.dialog.AppUpdateDialog;
import com.ixlelin.abc.normal.dialog.NotifyDialog;
import com.ixlelin.abc.normal.download.SaveImg;
import com.ixlelin.abc.normal.ui.AboutActivity;
import com.ixlelin.abc.ui.activity.KeFuActivity;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.login.RegisterActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** B1–B8: settings, updates, about, pages, notices, customer service and saving images. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own Host.
     */
    private final Host host = new Host();

    @After
    public void release() {
        System.clearProperty("abc.server.latest");
        System.clearProperty("abc.server.minimum");
    }

    /** Main on its Mine tab, for a fresh logged-in user if asked. */
    private MainActivity mine(boolean login) {
        // The account is created before launch, and the test waits for the login only in that
        // case.
        if (login) {
            host.account(false);
        }
        MainActivity main = host.launch(MainActivity.class);
        if (login) {
            host.until("login", () -> MyApplication.getInstance().isLogin());
        }
        // Child 2 of the bottom radio group is the Mine tab.
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        return main;
    }

    /** Main, the Mine tab, then its settings row. */
    private SettingActivity settings() {
        mine(false);
        host.click(R.id.main_setting);
        return host.waitFor(SettingActivity.class);
    }

    private String loaded(Activity web) {
        // This is the URL most recently loaded into the page's WebView, as recorded by
        // Robolectric.
        return shadowOf((WebView) web.findViewById(R.id.recomend_webview)).getLastLoadedUrl();
    }

    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void b1_clearCacheEmptiesItAndRelabelsTheSize() throws Exception {
        // A 20 KB file in the external download directory makes the cache size non-zero. After
        // clearing, the label must read "0KB" and the file must be gone.
        File old = new File(host.app.getExternalFilesDir("download"), "old.apk");
        Files.write(old.toPath(), new byte[20 * 1024]);
        SettingActivity s = settings();
        TextView size = s.findViewById(R.id.cache_size);
        assertNotEquals("0KB", size.getText().toString());
        host.click(R.id.ll_clear_cache);
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", size.getText().toString());
        assertFalse(old.exists());
    }

    @Test
    public void b2_checkUpdateFromSettings() throws Exception {
        settings();
        host.click(R.id.ll_check_update);
        // With no version properties set, the check reports that no update exists.
        host.toast(host.app.getString(R.string.no_update));

        // 9.0.0 is above the app's 1.0.0 shown in b3, so the next check must offer an update.
        System.setProperty("abc.server.latest", "9.0.0");
        host.click(R.id.ll_check_update);
        host.until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 9.0.0", text(d, R.id.update_title));
        host.click(d.findViewById(R.id.update_ok));
        host.until("installer", () -> !host.outside.isEmpty());
        // The first intent in host.outside is taken as the installer. It must carry the APK MIME
        // type, and its data path must open as a zip holding version.txt.
        Intent install = host.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile apk = new ZipFile(install.getData().getPath())) {
            assertTrue(apk.getEntry("version.txt") != null);
        }
        // For an optional update, the dialog closes once the installer is sent.
        assertFalse(d.isShowing());
    }

    @Test
    public void b2_forcedUpdateCannotBeClosed() {
        settings();
        // Setting the minimum to the latest version makes the update forced. Cancel is hidden, the
        // dialog cannot be dismissed, it stays open after the installer is sent, and its button
        // turns to "安装".
        System.setProperty("abc.server.minimum", "9.0.0");
        System.setProperty("abc.server.latest", "9.0.0");
        host.click(R.id.ll_check_update);
        host.until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.update_cancel).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
        host.click(d.findViewById(R.id.update_ok));
        host.until("installer", () -> !host.outside.isEmpty());
        assertTrue(d.isShowing());
        assertEquals("安装", text(d, R.id.update_ok));
    }

    @Test
    public void b3_aboutShowsTheVersion() {
        settings();
        // The settings screen shows the same 1.0.0 that About later shows as v1.0.0.
        assertEquals("1.0.0", ((TextView) host.top().findViewById(R.id.version)).getText().toString());
        host.click(R.id.ll_clear_about);
        host.waitFor(AboutActivity.class);
        host.see("v1.0.0");
        host.click(R.id.about_finish);
        host.waitFor(SettingActivity.class);
    }

    @Test
    public void b4_agreementAndRulesPages() {
        settings();
        host.click(R.id.ll_agreement);
        WebViewActivity web = host.waitFor(WebViewActivity.class);
        assertTrue(loaded(web).startsWith(NetConst.http_html + "farmfang_rule/userprotocol.html"));
        host.see("用户使用协议");
        // The agreement page is closed directly, and the next rules page through host.top(), each
        // returning to settings.
        web.finish();
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_whatis_sjs);
        assertTrue(loaded(host.waitFor(WebViewActivity.class)).contains("farmfang_rule/tradingRules.html"));
        host.see(host.app.getString(R.string.xsd_trade_rule));
        host.top().finish();
        host.waitFor(SettingActivity.class);
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);

        host.click(R.id.iv_nologin);
        host.waitFor(LoginActivity.class);
        host.click(R.id.regster_btn);
        host.waitFor(RegisterActivity.class);
        host.click(R.id.regist_agreement_text);
        host.waitFor(WebViewActivity.class);
        host.see("用户协议");
        // Three finishes unwind the agreement WebView, RegisterActivity and LoginActivity back to
        // Main.
        host.top().finish();
        host.step(0);
        host.top().finish();
        host.step(0);
        host.top().finish();
        host.waitFor(MainActivity.class);

        // Child 0 of the bottom radio group is the market tab, where 张三's row opens the detail
        // page.
        host.click(((RadioGroup) host.top().findViewById(R.id.main_rgp)).getChildAt(0));
        host.clickText("张三");
        host.waitFor(DetailsActivity.class);
        host.click(R.id.tv_fenxiang);
        assertTrue(loaded(host.waitFor(WebViewActivity.class)).contains("farmfang_rule/risk_prompt.html"));
        host.see("风险提示函");
    }

    @Test
    public void b5_feedbackAndAboutPagesFromTheMineMenu() {
        MainActivity main = mine(true);
        ViewPager pager = main.findViewById(R.id.vPager);
        TextView worth = main.findViewById(R.id.mine_total_worth);
        // The worth text ending in "毛" shows the income figures have loaded.
        host.until("income", () -> worth.getText().toString().endsWith("毛"));
        View page = worth;
        // The loop climbs from the worth text to the pager's direct child, the page that holds it,
        // and that page is what gets clicked.
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        host.click(page);
        host.waitFor(AccountActivity.class);
        host.see("累计收益");
        host.see(worth.getText().toString());
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);

        host.until("menu", () -> host.texts().contains("意见反馈"));
        host.clickText("意见反馈");
        host.waitFor(FindUsActivity.class);
        host.see("版本号1.0.0");
        host.click(R.id.ll_send_topic);
        host.waitFor(FeedUsActivity.class);
        // Submit stays unclickable until feedback text is typed.
        assertFalse(host.top().findViewById(R.id.container_more).isClickable());
        host.type(R.id.ed_feed, "行情页很好用");
        assertTrue(host.top().findViewById(R.id.container_more).isClickable());
        host.click(R.id.container_more);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        host.waitFor(FindUsActivity.class);
    }

    @Test
    public void b6_noticesFollowTheUpdateCheckAtStart() {
        // The property is set before launch, so the update check at start shows its dialog. The
        // notice appears only after that dialog is cancelled.
        System.setProperty("abc.server.latest", "9.0.0");
        host.launch(MainActivity.class);
        host.until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.update_cancel));
        host.until("notice", () -> ShadowDialog.getLatestDialog() instanceof NotifyDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("系统公告", text(d, R.id.notify_title_tv));
        assertEquals("打开", text(d, R.id.btn_right));
        host.click(d.findViewById(R.id.btn_right));
        WebViewActivity web = host.waitFor(WebViewActivity.class);
        assertTrue(loaded(web).contains("farmfang_rule/tradingRules.html"));
    }

    @Test
    public void b7_customerServiceFromTheMineMenu() {
        mine(false);
        host.until("menu", () -> host.texts().contains("联系客服"));
        host.clickText("联系客服");
        KeFuActivity kefu = host.waitFor(KeFuActivity.class);
        TextView wx = kefu.findViewById(R.id.kefu_wx);
        host.until("handles", () -> wx.getText().length() > 0);
        // The QQ handle is compared to a fixed value, while the WeChat handle only has to be
        // non-empty before it is tapped to copy.
        assertEquals("800800800", ((TextView) kefu.findViewById(R.id.kefu_qq)).getText().toString());
        host.click(wx);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b8_saveImagesFromAnInAppPage() {
        settings();
        host.click(R.id.ll_agreement);
        WebViewActivity web = host.waitFor(WebViewActivity.class);
        AndroidJsHelper page = (AndroidJsHelper) shadowOf((WebView) web.findViewById(R.id.recomend_webview))
                .getJavascriptInterface("mobile");
        // Images saved by the page land in this directory, which is why file counts are checked
        // there.
        File camera = SaveImg.createDownLoadDir(host.app);

        page.saveHttpImage(NetConst.img_url + "avatar/u1.png");
        host.toast("保存成功");
        // After this save the directory holds exactly one file. The failed save below adds none,
        // so the base64 save makes it two.
        assertEquals(1, camera.listFiles().length);

        // Clearing toasts means the next check can only match a toast from this save.
        ShadowToast.reset();
        // The test expects this path on the server to fail.
        page.saveHttpImage(NetConst.base_url + "no/such.png");
        host.toast("保存失败");

        ShadowToast.reset();
        // An inline base64 PNG data URI is saved without any network fetch.
        page.saveBase64Image("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        host.toast("保存成功");
        assertEquals(2, camera.listFiles().length);
    }
}
