/*
 * Shows one web page in an activity with a recolorable toolbar and a share button. initData reads
 * the title, address, share text, image and two control flags from the starting intent, configures
 * the web view, appends parameters to the address and loads it. The activity is handed to
 * AndroidJsHelper, which app pages see as "mobile". Its HtmlCall methods do their work through
 * mHandler: color changes go as message 0 to handleMessage and then toolBarColor, while title and
 * share-button changes go as posted runnables. The back key and the toolbar back button both
 * return to MainActivity when the page came from a push.
 */
package com.ixlelin.abc.ui.activity.webview;

import android.annotation.TargetApi;
import android.content.Intent;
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
import com.ixlelin.abc.net.NetConst;
import com.ixlelin.abc.normal.AndroidJsHelper;
import com.ixlelin.abc.normal.CheckHelper;
import com.ixlelin.abc.normal.HtmlCall;
import com.ixlelin.abc.normal.helper.BasicHelper;
import com.ixlelin.abc.normal.web.BasicWebViewClient;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.utils.AppUtils;
import com.ixlelin.abc.utils.StringUtils;
import com.ixlelin.abc.widget.webview.ProgressWebView;

public class InformationWebViewActivity extends BaseActivity implements HtmlCall{

    /**
     * Filled by the generated binder and set to null again by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.recomend_webview)
    ProgressWebView webview;
    @Bind(R.id.web_toolbar_root)
    LinearLayout toolBarRoot;//状态栏的父布局
    @Bind(R.id.web_toolbar)
    CustomToolbar mToolbar;//状态栏

    /**
     * When non-empty it fixes the toolbar title, so page titles reported later are ignored; it is
     * also the share title.
     */
    private String roadlineThemeTitle;//标题名称
    /**
     * initData replaces this with the address after BasicHelper.appendUrlParams, so sharing uses
     * the appended form too.
     */
    private String roadlineThemeUrl;//地址
    private String content;//分享描述内容
    /**
     * Relative path joined to NetConst.img_url for sharing; when empty the launcher icon is shared
     * instead.
     */
    private String mImg;//分享图片
    private AndroidJsHelper helper;
    /**
     * Only the exact string "1" counts as a push; null or any other value keeps the normal back
     * behaviour.
     */
    private String isPush;//是否从推送进入
    /**
     * Only a value above 0 lets the toolbar back button step back through page history; the
     * default 0 closes the page.
     */
    private int isBack=0;//需要控制返回

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the page logic stays in this activity.
        return null;
    }

    @Override
    protected void initData() {
        helper = new AndroidJsHelper(this);
        // Extras that are missing leave the strings null and isBack at 0.
        if (getIntent() != null) {
            roadlineThemeTitle = getIntent().getStringExtra("roadlineThemeTitle");
            roadlineThemeUrl = getIntent().getStringExtra("roadlineThemeUrl");
            content=getIntent().getStringExtra("roadlineTitle");
            mImg=getIntent().getStringExtra("roadlineImgUrl");
            isPush = getIntent().getStringExtra("isPush");
            isBack = getIntent().getIntExtra("isBack",0);
        }
        if (!TextUtils.isEmpty(roadlineThemeTitle)) {
            mToolbar.title.setText(roadlineThemeTitle);
        }
        // Attached before the first color message, and the error path in toolBarColor attaches it
        // again.
        mToolbar.right.setOnClickListener(shareClick);
        // The first look comes from one white color sent as message 0, the same path later
        // HtmlCall color requests take, so it is applied only once the handler runs it.
        stateBarColor(new String[]{"#FFFFFF"});
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The script bridge is added only for addresses isAppPage accepts, checked before the
        // parameters are appended.
        if (BasicWebViewClient.isAppPage(roadlineThemeUrl)) {
            webview.addJavascriptInterface(helper, "mobile");
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font size does not scale page text.
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Zoom controls are turned on and then hidden here, so on these versions pinch zoom works
        // without on-screen buttons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setUseTextAutoSize(true);
        webview.setSelfWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles are shown only when the intent gave none; appending "" turns a null
                // title into the text "null".
                if (TextUtils.isEmpty(roadlineThemeTitle)) {
                    mToolbar.title.setText(title + "");
                }
            }
        });
        webview.setWebViewClient(new BasicWebViewClient(this){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For addresses outside the app, the four listed prefixes are handed to another
                // app through linkIntent, and all others are dropped. Returning true stops the web
                // view from loading them itself. An exception from startActivity, such as no app
                // matching the intent, is swallowed. App pages return false and load in place.
                if (!isAppPage(url)) {
                    try {
                        if (url.startsWith("scheme:") || url.startsWith("intent:") || url.startsWith("http:") || url.startsWith("https:")) {
                            startActivity(linkIntent(url));
                        }
                    } catch (Exception e) {

                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时中止加载
                handler.cancel();
            }
        });
        Logger.e("加载拼接前url:"+roadlineThemeUrl);
        // The result is stored back in the field, so shareClick later shares the appended address.
        roadlineThemeUrl= BasicHelper.appendUrlParams(roadlineThemeUrl);
        Logger.e("加载拼接后url:"+roadlineThemeUrl);
        webview.loadUrl(roadlineThemeUrl);
    }

    /**
     * 可以使用字体的大小
     * @param auto
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setUseTextAutoSize(boolean auto) {
        WebSettings s = webview.getSettings();
        WebSettings.LayoutAlgorithm lalg = WebSettings.LayoutAlgorithm.NORMAL;
        // TEXT_AUTOSIZING exists only from KITKAT on; earlier versions, or auto false, keep
        // NORMAL.
        if (auto && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lalg = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
        }
        s.setLayoutAlgorithm(lalg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press after a push opens MainActivity, removes this activity 300 ms later and
        // returns true to consume the key. Other keys, and back without a push, go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(isPush)) {
                Intent intent=new Intent(InformationWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(InformationWebViewActivity.this);
                    }
                },300);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before ButterKnife.unbind, which would set the field to null.
        if (webview != null) {
            webview.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private View.OnClickListener shareClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the fields at click time, so the share uses the appended address and the
            // intent's title, text and image.
            showShare(roadlineThemeUrl,content,roadlineThemeTitle,mImg);
        }
    };

    private void showShare(final String url, final String content, String title, final String mImg) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // An empty description falls back to the title as the share text.
        if (!StringUtils.isEmpty(content)) {
            oks.setText(content);
        } else {
            oks.setText(title);
        }
        oks.setSilent(true);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The launcher icon is decoded on each share call and used only when mImg is
                // empty.
                BitmapDrawable bmp = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // Each of the listed platform names gets the same image rule and web-page share
                // type; the first two set the link with setUrl, the third with setTitleUrl, and
                // other platforms keep the default parameters.
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    if(!StringUtils.isEmpty(mImg)){
                        paramsToShare.setImageUrl(NetConst.img_url+mImg);
                    }else{
                        paramsToShare.setImageData(bmp.getBitmap());
                    }
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }else if ("QQ".equals(platform.getName())) {
                    if(!StringUtils.isEmpty(mImg)){
                        paramsToShare.setImageUrl(NetConst.img_url+mImg);
                    }else{
                        paramsToShare.setImageData(bmp.getBitmap());
                    }
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                } else if ("SinaWeibo".equals(platform.getName())) {
                    // The text is the description followed straight by the link with no space:
                    // content "A" and url "u" give "Au", and null content gives just "u".
                    paramsToShare.setText((content == null ? "" : content) + url);
                    if(!StringUtils.isEmpty(mImg)){
                        paramsToShare.setImageUrl(NetConst.img_url+mImg);
                    }else{
                        paramsToShare.setImageData(bmp.getBitmap());
                    }
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });


        //启动分享GUI
        oks.show(this);
    }

    /**
     *handler机制
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Only message 0 is handled here; every message, handled or not, is still passed to the
        // base class.
        switch (msg.what){
            case 0:
                toolBarColor((String[]) msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 完成状态栏的修改
     * @param colorValue
     */
    private void toolBarColor(String[] colorValue){
        imm = ImmersionBar.with(this);
        try {
            // An empty array skips all styling but still reaches imm.init.
            if (colorValue.length > 0) {
                if (colorValue.length == 1) {
                    // With one color, whether it is white decides between dark controls on a light
                    // bar and white controls on a dark bar.
                    boolean isWhite = CheckHelper.checkWhiteColor(colorValue[0]);//true白色
                    if (isWhite) {
                        mToolbar.bottomLine(true);
                    } else {
                        mToolbar.bottomLine(false);
                    }
                    // Color.parseColor throws on a string it cannot read, which sends control to
                    // the catch block.
                    toolBarRoot.setBackgroundColor(Color.parseColor(colorValue[0]));
                    if (isWhite) {
                        mToolbar.allTextColor(Color.parseColor("#333333"));
                        mToolbar.showBlackBack(finishClick);
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
                        // Dark status bar text is requested only where supported, while light text
                        // is set on every device.
                        if(ImmersionBar.isSupportStatusBarDarkFont()){
                            imm.statusBarDarkFont(true);
                        }
                    } else {
                        imm.statusBarDarkFont(false);
                        mToolbar.showWhiteBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#ffffff"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share_white));
                    }
                } else {
                    if(ImmersionBar.isSupportStatusBarDarkFont()){
                        imm.statusBarDarkFont(true);
                    }
                    // Entries that fail checkColor keep the value 0, which is a transparent stop
                    // in the gradient.
                    int colors[] = new int[colorValue.length];
                    int count = 0;
                    GradientDrawable mDrawable = null;
                    for (int i=0;i<colorValue.length;i++) {
                        if (CheckHelper.checkColor(colorValue[i])) {
                            boolean isRight = CheckHelper.checkWhiteColor(colorValue[i]);
                            if (isRight){
                                count++;
                            }
                            colors[i] = Color.parseColor(colorValue[i]);
                        }
                    }
                    // Two or more white entries give dark controls:
                    // {"#FFFFFF","#FFFFFF","#FF0000"} counts 2 and shows the black back button,
                    // while {"#FFFFFF","#FF0000"} counts 1 and shows the white one.
                    if (count > 1) {
                        mToolbar.showBlackBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#333333"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
                    } else {
                        mToolbar.showWhiteBack(finishClick);
                        mToolbar.allTextColor(Color.parseColor("#ffffff"));
                        mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share_white));
                    }
                    mToolbar.bottomLine(false);
                    //使用渐变来修改
                    mDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    toolBarRoot.setBackground(mDrawable);
                }
            }
            // Nothing set on imm takes effect until init is called.
            imm.init();
        } catch (Exception e) {
            // On failure the bar falls back to white with the black back button and dark share
            // icon; the text color is left as it was.
            toolBarRoot.setBackgroundColor(Color.WHITE);
            mToolbar.showBlackBack(finishClick);
            mToolbar.setRightDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.mipmap.share));
            mToolbar.right.setOnClickListener(shareClick);
            imm.init();
        }
    }

    @Override
    public void hideShareBtn() {
        // The null checks guard against a missing handler or toolbar, and the change is posted so
        // that callers on other threads never touch the view directly.
        if(mHandler!=null&&mToolbar!=null&&mToolbar.right!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.right.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showShareBtn() {
        if(mHandler!=null&&mToolbar!=null&&mToolbar.right!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.right.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void setHeadTitle(final String name) {
        // Unlike onReceivedTitle, this replaces the title even when the intent supplied one.
        if(mHandler!=null&&mToolbar!=null&&mToolbar.title!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.title.setText(name);
                }
            });
        }
    }

    @Override
    public void stateBarColor(String[] colors) {
        // A null array is ignored; each call queues a new message, so the most recently handled
        // array sets the final look.
        if(mHandler!=null&&colors!=null){
            Message message= Message.obtain();
            message.what=0;
            message.obj=colors;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 关闭
     */
    private View.OnClickListener finishClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The push case matches the back key: MainActivity opens and this activity is removed
            // after 300 ms.
            if ("1".equals(isPush)) {
                Intent intent=new Intent(InformationWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(InformationWebViewActivity.this);
                    }
                },300);
            } else {

                // With isBack at 0 or no history left, the activity is removed even if the page
                // could go back.
                if(webview.canGoBack()&&isBack>0){
                    webview.goBack();
                }else{
                    ActivityManager.removeActivity(InformationWebViewActivity.this);
                }
            }
        }
    };

}
