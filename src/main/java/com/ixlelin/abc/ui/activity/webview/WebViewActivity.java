/*
 * Shows one web page in a ProgressWebView under a toolbar whose title, colors and share button can
 * change while the page runs. initData reads the URL, title, share texts and logo from the intent,
 * configures the WebView and its clients, then loads the URL with extra parameters added. The
 * HtmlCall methods change the toolbar. stateBarColor sends its colors as a message with what 0 to
 * mHandler, and handleMessage passes that message to toolBarColor, which themes the background,
 * text, back icon, share icon and status bar font. The back key and the toolbar's back button step
 * through WebView history before the activity is removed.
 */
package com.ixlelin.abc.ui.activity.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.syroza.Logger;
import cn.syroza.immbar.ImmersionBar;
import cn.syroza.widget.CustomToolbar;
import cn.sharesdk.framework.Platform;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.normal.AndroidJsHelper;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.HtmlCall;
import com.ixlelin.abc.normal.helper.BasicHelper;
import com.ixlelin.abc.normal.web.BasicWebViewClient;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.widget.webview.ProgressWebView;

public class WebViewActivity extends BaseActivity implements HtmlCall {

    @Bind(R.id.recomend_webview)
    ProgressWebView webview;
    @Bind(R.id.web_toolbar_root)
    LinearLayout toolBarRoot;
    @Bind(R.id.web_toolbar)
    CustomToolbar mToolbar;
    private AndroidJsHelper helper;
    /**
     * While false, back actions walk the WebView history first. Once true, they skip straight to
     * leaving.
     */
    private boolean isBack = false;
    private String roadlineThemeTitle;
    private String roadlineThemeUrl;
    private String shareTitle;
    private String shareText;
    /**
     * A drawable resource ID for the share image. Zero means the intent carried no "logo" extra.
     */
    private int logo;
    private View.OnClickListener finishClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (webview.canGoBack() && !isBack) {
                webview.goBack();
            } else {
                // Reached when there is no page history left or isBack is set, so the activity is
                // handed to ActivityManager instead of staying open.
                ActivityManager.removeActivity(WebViewActivity.this);
            }
        }
    };
    private View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BitmapDrawable bd;
            // Zero is the getIntExtra default, so a missing logo falls back to the launcher icon.
            if (logo == 0) {
                bd = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            } else {
                bd = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), logo));
            }
            showShare(roadlineThemeUrl, roadlineThemeTitle, bd.getBitmap(), logo);
        }
    };


    @Override
    protected void initData() {
        // The helper takes this activity as its HtmlCall, which lets it reach the toolbar methods
        // below.
        helper = new AndroidJsHelper(this);
        if (getIntent() != null) {
            roadlineThemeTitle = getIntent().getStringExtra("roadlineThemeTitle");
            roadlineThemeUrl = getIntent().getStringExtra("roadlineThemeUrl");
            shareTitle = getIntent().getStringExtra("shareTitle");
            shareText = getIntent().getStringExtra("shareText");
            logo = getIntent().getIntExtra("logo", 0);
        }
        // A title passed in the intent wins. onReceivedTitle only fills the title when this is
        // empty.
        if (!TextUtils.isEmpty(roadlineThemeTitle)) {
            mToolbar.title.setText(roadlineThemeTitle);
        }

        mToolbar.right.setOnClickListener(shareClick);
        // Starts the toolbar in the single-color white theme before any page asks for another
        // color.
        stateBarColor(new String[]{"#FFFFFF"});
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The check uses the URL as passed in, before appendUrlParams changes it. Only then does
        // the page get the "mobile" JavaScript object.
        if (BasicWebViewClient.isAppPage(roadlineThemeUrl)) {
            webview.addJavascriptInterface(helper, "mobile");
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//支持全屏展示
        webSettings.setTextZoom(100);

        // 隐藏缩放按钮
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // On these versions this overrides the true set a few lines above, so pinch zoom stays
            // on without the on-screen buttons.
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setWebContentsDebuggingEnabled(true);
        }
        setUseTextAutoSize(true);
        //安卓5.0以上，h5页面https和http混合时webiview不显示http请求的图资问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setSelfWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(roadlineThemeTitle)) {
                    mToolbar.title.setText("" + title);
                }
            }
        });

        webview.setWebViewClient(new BasicWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load app pages itself.
                if (isAppPage(url)) {
                    return false;
                }

                try {
                    // A matching URL is handed to another activity through linkIntent rather than
                    // loaded here. Other schemes are dropped.
                    if (url.startsWith("scheme:") || url.startsWith("intent:") || url.startsWith("http:") || url.startsWith("https:")) {
                        startActivity(linkIntent(url));
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                // Every URL that is not an app page is consumed, so the WebView never navigates to
                // it.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load. The toast shows the primary error code and the
                // certificate text.
                handler.cancel();
                ToastUtils.showShort(WebViewActivity.this, error.getPrimaryError() + " " + error.getCertificate());

            }
        });
        Logger.e("加载拼接前url:" + roadlineThemeUrl);
        // The parameters are added after the JavaScript interface check and before loading. The
        // field keeps the extended URL, and that is what shareClick later shares.
        roadlineThemeUrl = BasicHelper.appendUrlParams(roadlineThemeUrl);
        Logger.e("加载拼接后url:" + roadlineThemeUrl);
        webview.loadUrl(roadlineThemeUrl);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setUseTextAutoSize(boolean enable) {
        WebSettings settings = webview.getSettings();
        // Autosizing is picked only when enable is true and the API level is 19 or higher. For
        // example, enable=true on API 18 gives NORMAL.
        settings.setLayoutAlgorithm(enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING : WebSettings.LayoutAlgorithm.NORMAL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack() && !isBack) {
            // The next load, and later ones because the mode stays set, bypass the cache, so the
            // previous page is fetched again.
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used. The page talks to the activity through AndroidJsHelper instead.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Destroy runs before ButterKnife.unbind because unbind sets webview to null.
            webview.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * content is the page URL and title is the toolbar title from the intent. Shared title and
     * text fall back to the app name and that title when the intent gave no shareTitle or
     * shareText.
     */
    private void showShare(final String content, String title, final Bitmap bitmap, final int logoUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (!TextUtils.isEmpty(shareTitle)) {
            oks.setTitle(shareTitle);
        } else {
            oks.setTitle(getString(R.string.app_name));
        }
        if (!TextUtils.isEmpty(shareText)) {
            oks.setText(shareText);
        } else {
            oks.setText(title);
        }
        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only these two platform names get a web-page share with the logo bitmap and URL.
                // Other platforms keep just the title and text set above.
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    paramsToShare.setImageData(bitmap);
                    paramsToShare.setUrl(content);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        oks.show(this);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 0 is the color message built in stateBarColor. Other codes go only to the
        // superclass.
        switch (msg.what) {
            case 0:
                toolBarColor((String[]) msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void hideShareBtn() {
        // The view change is posted through mHandler and runs on the handler's thread, not the
        // caller's. If the handler or a view is missing, the request is dropped without error.
        if (mHandler != null && mToolbar != null && mToolbar.right != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.right.setVisibility(View.GONE);
                }
            });
    }

    @Override
    public void showShareBtn() {
        if (mHandler != null && mToolbar != null && mToolbar.right != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.right.setVisibility(View.VISIBLE);
                }
            });
    }

    @Override
    public void setHeadTitle(final String title) {
        if (mHandler != null && mToolbar != null && mToolbar.title != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.title.setText(title);
                }
            });
    }

    @Override
    public void stateBarColor(String[] color) {
        // A null array or missing handler ignores the request. Otherwise the array travels as
        // msg.obj to handleMessage.
        if (mHandler != null && color != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = color;
            mHandler.sendMessage(msg);
        }

    }

    private void toolBarColor(String[] color) {
        //状态栏改变
        imm = ImmersionBar.with(this);
        try {
            // An empty array changes no colors and only re-applies the immersion bar through
            // imm.init.
            if (color.length > 0) {
                if (color.length == 1) {
                    // With one color, for example "#FFFFFF" accepted as white, the background
                    // becomes that color with a bottom line, dark #333333 text, the black back
                    // icon and the dark share icon, and dark status bar font where supported.
                    boolean isWhite = CheckHelper.checkWhiteColor(color[0]);
                    mToolbar.bottomLine(isWhite);
                    // Color.parseColor throws on an unparsable string, which sends control to the
                    // catch block.
                    toolBarRoot.setBackgroundColor(Color.parseColor(color[0]));
                    if (isWhite) {
                        mToolbar.allTextColor(Color.parseColor("#333333"));
                        mToolbar.showBlackBack(finishClick);
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            imm.statusBarDarkFont(true);
                        }
                    } else {
                        imm.statusBarDarkFont(false);
                        mToolbar.showWhiteBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#ffffff"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share_white));
                    }

                } else {
                    if (ImmersionBar.isSupportStatusBarDarkFont()) {
                        imm.statusBarDarkFont(true);
                    }
                    // Entries that fail checkColor leave 0 in their slot, which is fully
                    // transparent, so the gradient keeps one stop per input entry.
                    int[] colors = new int[color.length];
                    int numCount = 0;
                    for (int i = 0; i < color.length; i++) {
                        if (CheckHelper.checkColor(color[i])) {
                            if (CheckHelper.checkWhiteColor(color[i])) {
                                numCount++;
                            }
                            colors[i] = Color.parseColor(color[i]);
                        }
                    }
                    // The dark text theme needs at least two entries passing checkWhiteColor. For
                    // example, {"#FFFFFF","#FAFAFA","#3366FF"} counts 2 and goes dark, while
                    // {"#FFFFFF","#3366FF"} counts 1 and gets white text and icons.
                    if (numCount > 1) {
                        mToolbar.showBlackBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#333333"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
                    } else {
                        mToolbar.showWhiteBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#ffffff"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share_white));
                    }
                    mToolbar.bottomLine(false);
                    //创建渐变对象(创建从左边渐变到右边的效果)
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    toolBarRoot.setBackground(drawable);
                }
            }
            // The immersion bar settings made above take effect only after init.
            imm.init();
        } catch (Exception e) {
            // On any failure the toolbar falls back to the white theme: white background, black
            // back icon and dark share icon. The share listener is attached again and the bar is
            // still initialised.
            toolBarRoot.setBackgroundColor(Color.WHITE);
            mToolbar.showBlackBack(finishClick);
            mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
            mToolbar.right.setOnClickListener(shareClick);
            imm.init();
        }
    }
}
