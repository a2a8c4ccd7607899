/*
 * Robolectric tests of how the app starts. Each test builds a fresh Host and launches MainActivity
 * or SplashActivity, then checks one thing: the tab bar, the offline toast, or whether a login
 * stored in prefs by host.account is accepted or refused. The refused case keeps the stored user
 * but overwrites its password hash in PrefsUtils before the launch.
 */
package com.ixlelin.abc.ui.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A1, A2: the launcher start through SplashActivity to MainActivity, logged in from stored prefs or not. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void a1_splashCountsDownToMainWithItsTabs() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.main_rgp);
        // The bar holds exactly three tab buttons; the tests below treat child index 2 as the Mine
        // tab.
        assertEquals(3, tabs.getChildCount());
        host.see("行情");
    }

    @Test
    public void a1_withoutNetworkSplashSaysSoAndStays() {
        Host host = new Host();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check see no connection, so the
        // splash should toast instead of moving on.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.launch(SplashActivity.class);
        // Stepping 5000 gives the splash time to finish whatever it runs before the toast and the
        // top activity are read.
        host.step(5000);
        assertEquals("网络连接失败,请检查网络!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SplashActivity);
    }

    @Test
    public void a2_storedLoginLogsInSilently() {
        Host host = new Host();
        String tel = host.account(false);
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(MyApplication.getInstance().isLogin());
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        TextView name = main.findViewById(R.id.tv_person_name);
        // The name is the stored number masked: the first three digits, four asterisks, then
        // everything from index 7, so 12345678901 shows as 123****8901.
        host.until("the user's name on Mine", () -> name.getText().toString().equals(tel.substring(0, 3) + "****" + tel.substring(7)));
        assertEquals(View.GONE, main.findViewById(R.id.relative_nologin).getVisibility());
    }

    @Test
    public void a2_refusedStoredLoginGivesLoggedOutMine() {
        Host host = new Host();
        host.account(false);
        // Only the password hash is replaced, so the silent login still runs with the stored
        // number and is refused.
        PrefsUtils.INSTANCE.put("userPassword", Md5Utils.MD5("wrong1"));
        MainActivity main = host.launch(MainActivity.class);
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_login).getVisibility());
    }
}
