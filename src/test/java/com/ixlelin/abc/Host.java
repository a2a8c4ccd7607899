package com.ixlelin.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The host's part in tests: the server stand-in in this JVM, the launcher's start, and a small
 * activity stack that starts what the app starts, finishes what it finishes and hands back results.
 */
public final class Host {

    private static int serverPort;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<Activity, Intent> startIntents = new HashMap<>();

    public Host() {
        server();
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** The server stand-in on the port NetConst reads (abc.server.port), unless start.sh runs one there. */
    public static int server() {
        if (serverPort == 0) {
            serverPort = Integer.getInteger("abc.server.port", 8090);
            if (!Boolean.getBoolean("abc.server.external")) {
                StandInServer.start(serverPort);
            }
        }
        return serverPort;
    }

    /** Starts the app as the launcher does and lets it run until it shows {@code until}. */
    public Activity launch(Class<? extends Activity> until) {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        return waitFor(until);
    }

    /** A fresh account on the server, stored in the prefs as a logged-in user stores it. */
    public String account() {
        String tel = "139" + (10000000 + (int) (Math.random() * 89999999));
        String uuid = SystemUtils.getUUID(app);
        call("getMsg.do", "type", "0", "tel", tel, "uuid", uuid, "dialCode", "86");
        call("userRegister.do", "tel", tel, "password", Md5Utils.MD5("abc123"), "code", sms("0", tel),
                "dialCode", "86", "channel", "test", "uuid", uuid, "os", "Android", "version", "1.0.0");
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("userPassword", Md5Utils.MD5("abc123"));
        return tel;
    }

    /** The last SMS code the server made for this type and phone. */
    public static String sms(String type, String tel) {
        List<String> log = StandInServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String[] w = log.get(i).split(" ");
            if (w.length == 4 && w[0].equals("SMS") && w[1].equals(type) && w[2].equals(tel)) {
                return w[3];
            }
        }
        throw new AssertionError("no SMS code for " + tel);
    }

    /** A direct call to the server stand-in (the test's own setup, not the app's). */
    public static String call(String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + "/" + path + q).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, Activity requester, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            for (int i = stack.size() - 1; reuse && i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).get().finish();
                        pop(stack.size() - 1);
                    }
                    stack.get(i).pause().newIntent(intent).resume();
                    return stack.get(i).get();
                }
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            startIntents.put(c.get(), intent);
            if (requester != null) {
                requestCodes.put(c.get(), requestCode);
            }
            return c.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void pop(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity gone = c.get();
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        Integer code = requestCodes.remove(gone);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (code != null) {
                ShadowActivity s = shadowOf(gone);
                shadowOf(below.get()).receiveResult(startIntents.get(gone), s.getResultCode(), s.getResultIntent());
            }
            below.resume();
        }
        startIntents.remove(gone);
    }

    /** Runs what is due on the main looper, starts started activities and closes finished ones. */
    public void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Activity requester = null;
            int code = -1;
            for (ActivityController<? extends Activity> c : stack) {
                ShadowActivity.IntentForResult r = shadowOf(c.get()).peekNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) {
                    shadowOf(c.get()).getNextStartedActivityForResult();
                    requester = c.get();
                    code = r.requestCode;
                }
            }
            open(next, requester, code);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                pop(i);
            }
        }
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the app run (its own time and the server's replies) until the condition holds. */
    public void until(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; on " + top() + " showing " + texts()
                        + ", last toast " + ShadowToast.getTextOfLatestToast());
            }
            step(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> cls) {
        until(cls.getSimpleName(), () -> cls.isInstance(top()));
        step(0);
        return (T) top();
    }

    /** Waits for a toast with this text. */
    public void toast(String text) {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public void click(int id) {
        click(top().findViewById(id));
    }

    public void click(View v) {
        if (v == null) {
            throw new AssertionError("no such view on " + top());
        }
        v.performClick();
        step(0);
    }

    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    /** The visible texts of the top activity and the dialog over it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), out);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until some visible text contains this. */
    public void see(String text) {
        until("text " + text, () -> texts().stream().anyMatch(t -> t.contains(text)));
    }
}
