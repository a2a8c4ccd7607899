package com.ixlelin.abc.normal.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.utils.ToastUtils;

import java.net.URISyntaxException;

/**
 * The app's web client: a page that fails to load is reported on the hosting screen.
 */
public class BasicWebViewClient extends WebViewClient {

    private final Activity activity;

    public BasicWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!activity.isFinishing()) {
            ToastUtils.showShort(activity, "网络连接失败,请检查网络!");
        }
    }

    /**
     * Whether a url is one of the app's own pages, under its server's base url. Only those get the
     * app's script bridge and load in its web screens; other sites open in the browser.
     */
    public static boolean isAppPage(String url) {
        return url != null && url.startsWith(NetConst.base_url);
    }

    /**
     * The intent a page's "scheme:" or "intent:" link opens. An intent: link is parsed, and may
     * reach only browsable activities, not a named component or selector.
     */
    protected static Intent linkIntent(String url) throws URISyntaxException {
        if (!url.startsWith("intent:")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }
}
