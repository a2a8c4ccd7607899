/*
 * Shows page load progress as a thin horizontal ProgressBar inside the WebView. The view keeps its
 * own chrome client to drive the bar, and that client forwards progress and title calls to the
 * client stored by setSelfWebChromeClient, if one is stored.
 */
package com.ixlelin.abc.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top. The screen's own WebChromeClient is set with
 * setSelfWebChromeClient and still gets the progress and title calls.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private WebChromeClient selfClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's LayoutParams take width, height, x and y, so the bar spans the full width at
        // 0,0 and is 3 dp tall.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        // super is called directly so the internal client is the one registered. selfClient is
        // read on each callback, so it may be set before or after loading starts.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again on any lower value.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (selfClient != null) {
                    selfClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (selfClient != null) {
                    selfClient.onReceivedTitle(view, title);
                }
            }
        });
    }

    public void setSelfWebChromeClient(WebChromeClient client) {
        selfClient = client;
    }
}
