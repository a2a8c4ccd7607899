package com.ixlelin.abc.normal.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlelin.abc.utils.ToastUtils;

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
}
