/*
 * Static helpers that open in-app screens and prepare web page URLs. The jump methods start the
 * customer-service activity or WebViewActivity, passing the title, URL and optional share texts as
 * intent extras. For a logged-in user, appendUrlParams fills in missing query parameters. It gets
 * a token from getHtmlUrlToken and Md5Utils, and uses checkNull to decide which parameters are
 * missing. Login state, user data and the version name all come from the MyApplication singleton.
 */
package com.ixlelin.abc.normal.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.syroza.Logger;
import cn.syroza.utils.DeviceInfoUtils;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.ui.activity.KeFuActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.utils.Md5Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class BasicHelper {

    public static void jumpToKeFu(Activity activity) {
        activity.startActivity(new Intent(activity, KeFuActivity.class));
    }

    /**
     * Appends the current millisecond time as the time parameter, so each call yields a different
     * URL for the same rule page.
     */
    public static void jumpRechargeLarge(Activity activity) {
        jumpWeb(activity, NetConst.http_html + "farmfang_rule/rechargeLarge.html?time=" + System.currentTimeMillis(), "大额充值");
    }

    /**
     * The title and URL travel under roadlineThemeTitle and roadlineThemeUrl, the same keys used
     * by jumpWebForShare and notifyJump, so a key change must be made in all three.
     */
    public static void jumpWeb(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("roadlineThemeTitle", title)
                .putExtra("roadlineThemeUrl", url)
        );
    }


    /**
     * Same as jumpWeb plus shareTitle and shareText extras; WebJumpHelper passes empty strings for
     * both.
     */
    public static void jumpWebForShare(Activity activity, String url, String title, String shareTitle, String shareText) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("roadlineThemeTitle", title)
                .putExtra("shareTitle", shareTitle)
                .putExtra("shareText", shareText)
                .putExtra("roadlineThemeUrl", url)
        );
    }


    public static void notifyJump(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("roadlineThemeTitle", "")
                .putExtra("roadlineThemeUrl", url)
        );
    }




    /**
     * Returns the URL unchanged when nobody is logged in. Otherwise each parameter that checkNull
     * reports missing is appended, and values already present are kept. For example, a URL ending
     * in ?from=ios keeps from=ios and gains token, sessionId, userId, time and version.
     */
    public static String appendUrlParams(String url) {
        Logger.e("web拼接_原url:" + url);
        if (!MyApplication.getInstance().isLogin()) {
            return url;
        }
        Uri urls = Uri.parse(url);

        // Computed from the URL as passed in, before anything is appended, and computed even when
        // the URL already carries a token that will be kept.
        String token = getHtmlUrlToken(url);

        Logger.e("web拼接newtoken：" + token);


        String token1;
        String session;
        String userId;
        String time;
        String from;
        String version;

        token1 = urls.getQueryParameter("token");
        session = urls.getQueryParameter("sessionid");
        userId = urls.getQueryParameter("userId");

        time = urls.getQueryParameter("time");
        from = urls.getQueryParameter("from");
        version = urls.getQueryParameter("version");
        // the session id is masked so that it never ends up in the log
        Logger.e("web拼接 token:" + token1 + ",sessionid:" + (checkNull(session) ? session : "***") + ",userId:" + userId + "time:" + time + ",from:" + from + ",version:" + version);


        Uri.Builder builder = urls.buildUpon();


        // only parameters that the url does not already carry are appended
        if (checkNull(token1)) builder.appendQueryParameter("token", token);
        if (checkNull(session))
            builder.appendQueryParameter("sessionId", MyApplication.getInstance().user().getSessionId());
        if (checkNull(userId))
            builder.appendQueryParameter("userId", MyApplication.getInstance().user().getUserId());
        if (checkNull(time)) builder.appendQueryParameter("time", "" + System.currentTimeMillis());
        if (checkNull(from)) builder.appendQueryParameter("from", "android");
        if (checkNull(version))
            builder.appendQueryParameter("version", DeviceInfoUtils.getVersionName(MyApplication.getInstance()));


        String newUrl = builder.build().toString();

        // the query holds the session id, so only the url without it is logged
        Logger.e("web拼接_finalUrl:" + Uri.parse(newUrl).buildUpon().clearQuery().build());

        return newUrl;
    }

    /**
     * Null, the empty string and anything that trims to the text null count as missing, so a query
     * value of null is replaced as if absent; a string of only spaces is not missing.
     */
    public static boolean checkNull(String p) {
        return p == null || p.length() == 0 || p.trim().equals("null");
    }


    /**
     * Builds the page token from the last three characters of the page name and of up to six
     * sorted parameter values (plus "v" and "p"), signed with the last three digits of the current time.
     */
    private static String getHtmlUrlToken(String url) {
        Uri urls = Uri.parse(url);
        // Names of fewer than three characters are used whole.
        String endParams = urls.getLastPathSegment().replace(".html", "");
        if (endParams.length() >= 3) endParams = endParams.substring(endParams.length() - 3);
        StringBuilder stb = new StringBuilder(endParams);

        // The real keys plus v and p are sorted with an English collator, and only the first six
        // entries are visited (the break at index 5), even when one adds nothing. For example,
        // rechargeLarge.html?time=12345 gives the prefix rge, then the order p, time, v, appending
        // huo, 345 and the last three characters of the version name.
        Set<String> paramKeys = urls.getQueryParameterNames();
        List list = new ArrayList(paramKeys);
        list.add("v");
        list.add("p");
        Collections.sort(list, Collator.getInstance(Locale.ENGLISH));
        String val;
        for (int i = 0; i < list.size(); i++) {
            if ("v".equals(list.get(i))) {
                val = DeviceInfoUtils.getVersionName(MyApplication.getInstance());
            } else if ("p".equals(list.get(i))) {
                val = "anzhuo";
            } else {
                val = urls.getQueryParameter((String) list.get(i));
            }
            if (val != null && !"".equals(val)) {
                // values containing emoji are replaced by a fixed part
                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                if (emoji.matcher(val).find()) {
                    stb.append("123");
                } else {
                    if (val.length() > 3) {
                        stb.append(val.substring(val.length() - 3));
                    } else {
                        stb.append(val);
                    }
                }
            }
            if (i == 5) break;
        }

        // The last three digits of the current millisecond time go to Md5Utils with the built
        // string, so the token also depends on when it is made.
        String sysstr = String.valueOf(System.currentTimeMillis());
        String nport = sysstr.substring(sysstr.length() - 3);
        return Md5Utils.getToken(stb.toString(), nport);
    }
}
