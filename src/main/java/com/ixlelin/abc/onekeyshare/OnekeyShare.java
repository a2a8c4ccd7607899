/*
 * Offers four share targets in a dialog and shares the stored title and text to the chosen one.
 * show opens the list, and the picked index selects the platform name. share then builds the
 * parameters, lets the customize callback change them and registers a result listener. After that
 * it either shares at once (silent) or first shows an editable copy of the text. Results come back
 * through the listener and are toasted on the main thread.
 */
package com.ixlelin.abc.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Share sheet: the user picks a platform, the customize callback adjusts the parameters, and the
 * platform shares them (after an edit step for the text unless silent). The outcome is toasted.
 */
public class OnekeyShare {

    /**
     * Parallel to LABELS: the dialog item index picks the platform name at the same position, so
     * both arrays must keep the same order and length.
     */
    private static final String[] NAMES = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};

    private String title;
    private String text;
    private boolean silent;
    private ShareContentCustomizeCallback callback;

    /**
     * Sharing here never goes through an authorization, so there is no single sign-on to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The site name is only used by platforms that the sheet does not offer.
     */
    public void setSite(String site) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, ShareSDK.getPlatform(NAMES[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(final Context context, final Platform platform) {
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        if (callback != null) {
            callback.onShare(platform, params);
        }
        // Toasts go through this main-looper handler so they show on the UI thread whatever thread
        // the platform reports on.
        final Handler main = new Handler(Looper.getMainLooper());
        // The listener is set before share is called so the result of this share is caught.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                toast(main, context, "分享成功");
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                toast(main, context, "分享失败");
            }
        });
        if (silent) {
            platform.share(params);
            return;
        }
        // The edit box starts from the stored text, not from text the callback may have set.
        // Confirming replaces the shared text with the box's content, and cancelling shares
        // nothing.
        final EditText edit = new EditText(context);
        edit.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        params.setText(edit.getText().toString());
                        platform.share(params);
                    }
                })
                .show();
    }

    private static void toast(Handler main, final Context context, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
