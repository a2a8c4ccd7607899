/*
 * Drives the app's screens under Robolectric for tests. It starts an in-process server once per
 * JVM and prepares accounts and trades by calling that server directly. It also mirrors the app's
 * activity stack: step picks up activities the app starts, builds them, pauses the old top, pops
 * finishing ones and hands results to the screen below. until, waitFor and settle repeat step,
 * moving main-looper time on and sleeping in real time so replies from other threads can land.
 * Most gestures end with a step so the app reacts, and every lookup acts on top(), the last
 * controller in stack.
 */
package com.ixlelin.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.ui.activity.chat.ChatActivity;
import com.ixlelin.abc.ui.activity.chat.EnterEditSmallPicture;
import com.ixlelin.abc.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.abc.ui.activity.groupchat.GroupChatActivity;
import com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.abc.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.abc.utils.Md5Utils;
import com.ixlelin.abc.utils.PrefsUtils;
import com.ixlelin.abc.utils.SystemUtils;

import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixlelin.abc.net.RequestNormalService;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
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

import retrofit2.Retrofit;
import server.StandInServer;

/**
 * The host's part in tests: the server stand-in in this JVM, the launcher's start, and a small
 * activity stack that starts what the app starts, finishes what it finishes and hands back results.
 */
public final class Host {

    /**
     * Zero until server() first runs. It is static, so one server serves every Host in the JVM.
     */
    private static int serverPort;

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in start order, with the last one as the top screen. open and pop keep this list
     * in line with what the app starts and finishes.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Request codes of activities started for a result. Whether a key is present decides if pop
     * delivers a result.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * The intent each activity was started with. pop passes it along when it hands a result to the
     * screen below.
     */
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    /** Intents the app handed to other apps (installer, browser, another app's screen, ...), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    public Host() {
        server();
        // Set to true so the test's first click is not dropped by ButterKnife's click debounce,
        // whose static flag outlives earlier tests.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // As in a new process, no screen of an earlier test is open to take the chat messages that the app hands on.
        GroupChatActivity.handler = null;
        ChatActivity.handler = null;
        OrdinaryChatActivity.handler = null;
        CommentAndFavortActivity.handler = null;
        // Granted up front, so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** The server stand-in, in this JVM, on the port NetConst reads (abc.server.port). */
    public static int server() {
        // Only the first call starts the server, and later calls just return the port. Without the
        // property, the port is 8090.
        if (serverPort == 0) {
            serverPort = Integer.getInteger("abc.server.port", 8090);
            StandInServer.start(serverPort);
        }
        return serverPort;
    }

    /** Starts the app as the launcher does and lets it run until it shows {@code until}. */
    public <T extends Activity> T launch(Class<T> until) {
        // The launcher intent goes through open with no requester and code -1, so no result is
        // tracked for it.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        return waitFor(until);
    }

    /**
     * A fresh account on the server (login password abc123, pay password 123456 when asked), stored in the
     * prefs as a logged-in user has it, so that the start logs in silently.
     */
    public String account(boolean payPassword) {
        // The number is eight random digits after 139. 10000000 plus a value from 0 to 89999998
        // stays within 10000000..99999998, so the phone number always has 11 digits.
        String tel = "139" + (10000000 + (int) (Math.random() * 89999999));
        String uuid = SystemUtils.getUUID(app);
        // Makes the server issue a registration code of type 0, which sms then reads back from the
        // server log.
        call("getMsg.do", "type", "0", "userTel", tel, "uuid", uuid, "areaCode", "86");
        String reply = call("userRegister.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "smsCode", sms("0", tel),
                "areaCode", "86", "channel", "test", "uuid", uuid, "platform", "Android", "version", "1.0.0");
        if (payPassword) {
            // The registration reply's OBJECT.sessionId is the new user's session, which setPayPwd
            // needs.
            String session = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("sessionId").getAsString();
            call("setPayPwd.do", "sessionid", session, "payPwd", Md5Utils.MD5("123456"), "type", "1");
        }
        // The password is stored as the same MD5 form sent at registration.
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("userPassword", Md5Utils.MD5("abc123"));
        return tel;
    }

    /** A session of the seed issuer 张三 (product 100001) on its own device. */
    public static String issuer() {
        // Logs in on the device id seed, apart from the app's device, and returns a fresh session
        // on each call.
        String reply = call("multiDevLogin.do", "userTel", "13800000001", "password", Md5Utils.MD5("abc123"), "uuid", "seed");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("sessionId").getAsString();
    }

    /** The user of this session buys num s of 张三 (pay password 123456), which 张三 offers for it first. */
    public static void buyZhang(String session, int num) {
        // The sell at 1.60 is placed before the buy at 1.70, so the buy price is above the ask
        // when it arrives. Each call logs the issuer in again through issuer().
        call("sellRequest.do", "sessionid", issuer(), "code", "100001", "price", "1.60", "num", "" + num, "pwd", Md5Utils.MD5("123456"));
        call("buyRequest.do", "sessionid", session, "code", "100001", "price", "1.70", "num", "" + num, "pwd", Md5Utils.MD5("123456"));
    }

    /** A chat client of its own for this chat account, collecting what it receives. */
    public static EMClient chatClient(String user, String password, List<EMMessage> got) {
        // Each call builds a separate EMClient, so the test can act as another chat user beside
        // the app.
        EMClient c = new EMClient();
        c.login(user, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failed login fails the test from inside the callback.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Each batch of received messages is appended to got in arrival order.
        c.chatManager().addMessageListener(got::addAll);
        return c;
    }

    /** Trade tab, 持仓 page: the holdings list once its rows are there. */
    public ListView holdings(Activity main) {
        // Clicks the second button of the bottom bar, then the fourth tab of the trade page. Each
        // click steps once.
        click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(1));
        click(((RadioGroup) main.findViewById(R.id.group)).getChildAt(3));
        ListView list = null;
        // The page is a child fragment, so only added top-level fragments are searched. If several
        // match, the last DepositoryFragment found wins.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof DepositoryFragment) {
                    list = ((DepositoryFragment) c).getListView();
                }
            }
        }
        // Copied to an effectively final local so the lambda below may read it.
        ListView rows = list;
        // Waits for more than two adapter rows, then moves app time on by 100 ms more.
        until("holding", () -> rows.getAdapter().getCount() > 2);
        step(100);
        return rows;
    }

    /** The last SMS code the server made for this type and phone. */
    public static String sms(String type, String tel) {
        // Each matching log line has four space-separated words: SMS, type, phone and code. The
        // search runs newest first, so the latest code for the pair wins.
        List<String> log = StandInServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String[] w = log.get(i).split(" ");
            if (w.length == 4 && w[0].equals("SMS") && w[1].equals(type) && w[2].equals(tel)) {
                return w[3];
            }
        }
        throw new AssertionError("no SMS code for " + tel);
    }

    /** A session of its own for an account made by account() (for setup calls beside the app's). */
    public String session(String tel) {
        String reply = call("multiDevLogin.do", "userTel", tel, "password", Md5Utils.MD5("abc123"), "uuid", SystemUtils.getUUID(app));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("OBJECT").get("sessionId").getAsString();
    }

    /** A direct call to the server stand-in (the test's own setup, not the app's). */
    public static String call(String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            // kv holds name and value pairs, and only the values are URL-encoded. For example,
            // call("x.do", "a", "1", "b", "2") posts to /x.do?a=1&b=2. An odd count ends in an
            // index error, which becomes an AssertionError below.
            for (int i = 0; i < kv.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The parameters go in the query string of a POST with no body.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + "/" + path + q).openConnection();
            c.setRequestMethod("POST");
            // The \A delimiter makes next() return the whole reply, and an empty reply gives an
            // empty string.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, fails
            // the test.
            throw new AssertionError(e);
        }
    }

    public Activity top() {
        // Null when no screen is open.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, Activity requester, int requestCode) {
        try {
            // Only intents with a component reach here, and the class is loaded from that
            // component's name.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // A singleTask activity, or any intent with CLEAR_TOP, reuses the nearest instance of
            // the same class counting from the top.
            boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            for (int i = stack.size() - 1; reuse && i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    // Screens above the reused one are finished and popped from the top down, and
                    // each pop resumes the screen below it.
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).get().finish();
                        pop(stack.size() - 1);
                    }
                    // The reused screen stays at its place in stack and gets the intent through
                    // onNewIntent between pause and resume.
                    stack.get(i).pause().newIntent(intent).resume();
                    return stack.get(i).get();
                }
            }
            if (!stack.isEmpty()) {
                // The old top is paused first. It stays in stack, and pop resumes it when the new
                // screen above it goes.
                stack.get(stack.size() - 1).pause();
            }
            // setup() takes the new activity through create, start and resume, so it is visible
            // and becomes the top.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            startIntents.put(c.get(), intent);
            if (requester != null) {
                // Only the code is kept, and pop later delivers the result to whichever screen is
                // directly below.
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
        // Computed after remove: i equals the new size only if the removed entry was the last one.
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        // Removed whether or not a result is delivered, so no entry for a destroyed activity stays
        // in the maps.
        Integer code = requestCodes.remove(gone);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // Only a screen started for a result reports one. Its result code and data come from
            // its shadow, together with its start intent.
            if (code != null) {
                ShadowActivity s = shadowOf(gone);
                shadowOf(below.get()).receiveResult(startIntents.get(gone), s.getResultCode(), s.getResultIntent());
            }
            // The screen below is resumed only when the top went. Popping a middle entry leaves
            // the top running.
            below.resume();
        }
        startIntents.remove(gone);
    }

    /** Runs what is due on the main looper, starts started activities and closes finished ones. */
    public void step(long ms) {
        // App time moves on by ms, and step(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An implicit intent, or one for another package, is only recorded in outside and is
            // not opened.
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                outside.add(next);
                continue;
            }
            Activity requester = null;
            int code = -1;
            // A started activity is tied to a requester when that screen's next pending for-result
            // start has an equal intent under filterEquals. That entry is then consumed so it
            // cannot match again.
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
        // Runs from the top down, so removing index i leaves the lower indices valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                pop(i);
            }
        }
        // Set again after each step so the next click in the test is not swallowed by the
        // debounce.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the app run (its own time and the server's replies) until the condition holds. */
    public void until(String what, BooleanSupplier done) {
        // The 15 s limit is wall time, not app time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; on " + top() + " showing " + texts()
                        + ", last toast " + ShadowToast.getTextOfLatestToast());
            }
            // Each round moves app time on by 50 ms, then sleeps 5 ms so work on other threads,
            // such as server replies, can finish.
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
        // A matching top is not enough on its own; settle then waits for that screen's first
        // requests.
        until(cls.getSimpleName(), () -> cls.isInstance(top()));
        settle();
        return (T) top();
    }

    /** Lets the screen's own requests finish (no call in flight, nothing due on the main looper), without advancing app time. */
    public void settle() {
        // The app's OkHttpClient, taken from RequestNormalService's static retrofit field, reports
        // how many calls are running.
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(RequestNormalService.class, "retrofit")).callFactory();
        long deadline = System.currentTimeMillis() + 5000;
        // Returns only after five quiet rounds in a row, roughly 50 ms of real time. After 5 s it
        // returns anyway, without failing.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < deadline; ) {
            step(0);
            // A round counts as quiet only when no call is running and the main looper is idle.
            // Any busy round resets the count to zero.
            quiet = client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with this text. */
    public void toast(String text) {
        // Compares exactly, and only with the latest toast, so a toast already replaced by a newer
        // one is missed.
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public void click(int id) {
        // The id is looked up on the top screen, and a missing view is reported by click(View).
        click(top().findViewById(id));
    }

    public void click(View v) {
        if (v == null) {
            throw new AssertionError("no such view on " + top());
        }
        // The step after the click lets the app start or finish screens in response.
        v.performClick();
        step(0);
    }

    /** Clicks the visible view showing exactly this text (open dialogs first, latest first); a list row gets an item click. */
    public void clickText(String text) {
        View v = null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched from the last shown back to the first, skipping hidden ones, and
        // the first hit stops the search.
        for (int i = shown.size() - 1; v == null && i >= 0; i--) {
            v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
        }
        if (v == null && top() != null) {
            v = find(top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no text " + text + " in " + texts());
        }
        // Climbs from the text view while the current view is not clickable. A view sitting
        // directly in an AdapterView gets an item click at its position. Otherwise v moves to the
        // nearest clickable ancestor, and if there is none, the text view itself is clicked.
        for (View c = v; !c.isClickable() && c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int at = list.getPositionForView(c);
                list.performItemClick(c, at, list.getItemIdAtPosition(at));
                step(0);
                return;
            }
            if (((View) c.getParent()).isClickable()) {
                v = (View) c.getParent();
            }
        }
        click(v);
    }

    private static View find(View v, String text) {
        // A GONE or INVISIBLE view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Searches depth-first in child order, so the first match in layout order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Taps the digits on the pay keypad (R.id.Keyboard_pay) of the top screen. */
    public void pay(String digits) {
        ViewGroup keys = top().findViewById(R.id.Keyboard_pay);
        for (char c : digits.toCharArray()) {
            // Keys sit three to a row: digits 1 to 9 map to 0..8, and 0 maps to 10. For example, 5
            // gives k 4, which is row 1, column 1, and 0 gives row 3, column 1.
            int k = c == '0' ? 10 : c - '1';
            click(((ViewGroup) keys.getChildAt(k / 3)).getChildAt(k % 3));
        }
    }

    /** n small PNG pictures put in the device's gallery (MediaStore images), as a picker lists them. */
    public List<File> gallery(int n) {
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files are written to the cache dir as gallery0.png, gallery1.png and so on, so a
            // later call overwrites them.
            File f = new File(app.getCacheDir(), "gallery" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                // Each file is a blank 40 by 40 ARGB bitmap, saved as PNG at quality 100.
                android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            files.add(f);
        }
        // Registers a provider under the MediaStore authority that answers every query from the
        // files list.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY,
                new android.content.ContentProvider() {
                    @Override
                    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                        // Whatever the uri, projection, selection or order, the cursor has one
                        // DATA column with one row per file path.
                        android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
                        for (File f : files) {
                            c.addRow(new Object[]{f.getPath()});
                        }
                        return c;
                    }

                    @Override
                    public boolean onCreate() {
                        return true;
                    }

                    // The remaining provider methods do nothing and return null or zero.
                    @Override
                    public String getType(android.net.Uri uri) {
                        return null;
                    }

                    @Override
                    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                        return null;
                    }

                    @Override
                    public int delete(android.net.Uri uri, String selection, String[] args) {
                        return 0;
                    }

                    @Override
                    public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                        return 0;
                    }
                });
        return files;
    }

    /**
     * Sets the text directly, with no key events and no step. A view that is not an EditText fails
     * the cast.
     */
    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    /** The visible texts of the top activity and the dialogs open over it. */
    public List<String> texts() {
        // Collects from the top screen first, then from each showing dialog in the order shown.
        List<String> out = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), out);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are kept, depth-first, and subtrees of hidden views are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the row of a list whose texts contain this text (the list's item listener, else the row's own); waits for it. */
    public void clickItem(int listId, String text) {
        // After the wait succeeds, the row is looked up again on the current top.
        until("row " + text, () -> item(listId, text) >= 0);
        android.widget.AdapterView<?> list = top().findViewById(listId);
        int i = item(listId, text);
        // i is an index among the list's child views, so the adapter position is the first visible
        // position plus i, and the id passed is 0. performItemClick returns false when there is no
        // item listener, and the row's own click is used instead.
        if (!list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0)) {
            list.getChildAt(i).performClick();
        }
        step(0);
    }

    private int item(int listId, String text) {
        // Only child views that exist, meaning the rows on screen, are searched. A row matches
        // when any of its texts contains the given text.
        ViewGroup list = top().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            if (t.stream().anyMatch(x -> x.contains(text))) {
                return i;
            }
        }
        return -1;
    }

    /** From the top chat screen's more panel through the picture picker: sends the gallery's first n pictures. */
    public void sendPictures(int n) {
        click(R.id.btn_more);
        click(R.id.btn_picture);
        waitFor(EnterEditSmallPicture.class);
        GridView grid = top().findViewById(R.id.picture_grid);
        // Waits until the grid holds exactly n cells before selecting the first n.
        until("pictures", () -> grid.getChildCount() == n);
        for (int i = 0; i < n; i++) {
            // Each cell gets an item click, with its index as both position and id.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        click(R.id.picture_done);
    }

    /** Holds the top chat screen's press-to-speak button for ms milliseconds. */
    public void speak(long ms) {
        click(R.id.btn_set_mode_voice);
        View speak = top().findViewById(R.id.btn_press_to_speak);
        // The down event is stamped at time 0. App time then moves on by ms, and the up event
        // carries ms as its event time, so the press lasts ms.
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        step(ms);
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, ms, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A finger pulls the view down (pull to refresh). */
    public void pull(int id) {
        View v = top().findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Fifteen moves, 40 px apart from y 40 to 600, all share one timestamp; the finger then
        // lifts at 600.
        for (int y = 40; y <= 600; y += 40) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 600, 0));
        step(0);
    }

    /** Waits until some visible text contains this. */
    public void see(String text) {
        // Matches a substring of any collected text, from the top screen or a showing dialog.
        until("text " + text, () -> texts().stream().anyMatch(t -> t.contains(text)));
    }
}
