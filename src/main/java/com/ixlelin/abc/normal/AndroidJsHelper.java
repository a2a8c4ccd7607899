/*
 * Exposes JavaScript-callable methods that let a page in a WebView recolour the status bar, toggle
 * the share button, set the header title, save images, read session, user and version data, show
 * toasts, copy text and drive a loading dialog. UI calls reach the host only when it is a
 * WebViewActivity or InformationWebViewActivity; any other host ignores them. Image saving first
 * checks storage permission, then either decodes base64 through savebase64 or hands http URLs to
 * SaveImg. The loading dialog in load is shared by showLoad and dismissLoad, and savebase64 closes
 * it after each save attempt.
 */
package com.ixlelin.abc.normal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.syroza.BaseApp;
import cn.syroza.Logger;
import cn.syroza.utils.DeviceInfoUtils;
import cn.syroza.utils.Tools;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.normal.bean.H5Colors;
import com.ixlelin.abc.normal.download.SaveImg;
import com.ixlelin.abc.normal.loadding.UILoad;
import com.ixlelin.abc.normal.permission.PermissionUtils;
import com.ixlelin.abc.normal.utils.Base64Utils;
import com.ixlelin.abc.normal.utils.IMD5Utils;
import com.ixlelin.abc.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class AndroidJsHelper {
    /**
     * Loading dialog currently shown for the page; null when none is showing, after dismissal, or
     * when creating it failed.
     */
    private UILoad load;

    private Activity mActivity;

    /**
     * The bridge methods that need a host read mActivity, and a null activity makes them return
     * without effect.
     */
    public AndroidJsHelper(Activity activity) {
        WeakReference<Activity> wBox = new WeakReference<>(activity);
        mActivity = wBox.get();

    }

    /**
     * Expects a JSON object mapped to H5Colors; null, an empty colors array or malformed JSON does
     * nothing beyond a log line.
     */
    @JavascriptInterface
    public void barColors(String str) {
        try {
            H5Colors c = new Gson().fromJson(str, H5Colors.class);
            if (c == null || c.colors == null || c.colors.length <= 0) return;
            stateBarColors(c.colors);
        } catch (JsonSyntaxException e) {
            Logger.e("json解析失败:" + e.getMessage());
        }
    }

    /**
     * Forwards the colour array to the host's stateBarColor; hosts other than the two web view
     * activities ignore it, as they do for the title and share-button methods below.
     */
    @JavascriptInterface
    public void stateBarColors(String[] color) {
        if (mActivity != null) {
            if (mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).stateBarColor(color);
            } else if (mActivity instanceof InformationWebViewActivity) {
                ((InformationWebViewActivity) mActivity).stateBarColor(color);
            }
        }
    }


    /**
     * Single-colour form, wrapped as a one-element array.
     */
    @JavascriptInterface
    public void stateBarColor(String color) {
        stateBarColors(new String[]{color});
    }

    @JavascriptInterface
    public void hideShareBtn() {
        if (mActivity != null) {
            if (mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).hideShareBtn();
            } else if (mActivity instanceof InformationWebViewActivity) {
                ((InformationWebViewActivity) mActivity).hideShareBtn();
            }
        }
    }

    @JavascriptInterface
    public void showShareBtn() {
        if (mActivity != null) {
            if (mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).showShareBtn();
            } else if (mActivity instanceof InformationWebViewActivity) {
                ((InformationWebViewActivity) mActivity).showShareBtn();
            }
        }
    }

    @JavascriptInterface
    public void setHeadTitle(String title) {
        if (mActivity != null) {
            if (mActivity instanceof WebViewActivity) {
                ((WebViewActivity) mActivity).setHeadTitle(title);
            } else if (mActivity instanceof InformationWebViewActivity) {
                ((InformationWebViewActivity) mActivity).setHeadTitle(title);
            }
        }
    }

    /**
     * Shorthand for saveImage with type 0 and no dialog; saveHttpImage does the same with type 1.
     */
    @JavascriptInterface
    public void saveBase64Image(String img) {
        saveImage(img, 0, false);
    }

    @JavascriptInterface
    public void saveHttpImage(String img) {
        saveImage(img, 1, false);
    }

    /**
     * @param img
     * @param type       0:base64图片,1:http图片
     * @param showDialog 是否显示底部提示框保存图片
     */
    @JavascriptInterface
    public void saveImage(final String img, int type, boolean showDialog) {
        Logger.e("保存图片:" + img + ",type:" + type);
        // Empty input or a missing host ends the call silently.
        if (TextUtils.isEmpty(img)) return;
        if (mActivity == null) return;
        // Without storage permission the request is raised with code 201 and nothing is saved, so
        // the page must call again once permission is granted.
        if (!PermissionUtils.checkReadWritePermission(mActivity)) {
            PermissionUtils.reqPermission(mActivity, PermissionUtils.PERMISSIONS_READ_AND_WRITE, 201);
            return;
        }
        // Types other than 0 and 1 do nothing.
        switch (type) {
            case 0:
                // The dialog offers one item; choosing it saves through savebase64, which also
                // dismisses the dialog.
                if (showDialog) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
                    String[] items = new String[]{"保存图片到本地"};
                    b.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            savebase64(img, dialog);
                        }
                    });
                    b.show();
                } else {
                    savebase64(img, null);
                }
                break;
            case 1:
                // Http URLs go to SaveImg, which receives showDialog itself.
                SaveImg.saveImage(mActivity, showDialog, img);
                break;

        }
    }

    /**
     * Writes the decoded data to a new .jpg in the download directory, named by the MD5 of the
     * current time plus a fixed suffix, so saves made in different milliseconds get different
     * names.
     */
    public void savebase64(String img, DialogInterface dialog) {
        try {
            String url = SaveImg.createDownLoadDir(BaseApp.getInstance()).getPath();
            String pic = IMD5Utils.md5(System.currentTimeMillis() + "base64image") + ".jpg";
            File f = new File(url, pic);
            if (!f.exists()) {
                f.createNewFile();
            }
            // Only a successful decode shows the success toast and asks the media scanner to index
            // the file so it appears in the gallery; a false result ends without a message.
            if (Base64Utils.base64ToFile(img, f.getPath())) {
                toast("保存成功");
                Uri uri = Uri.fromFile(f);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                mActivity.sendBroadcast(intent);
            }
            // The dialog and loader are closed on both the success and the IOException path.
            if (dialog != null) dialog.dismiss();
            dismissLoad();
        } catch (IOException e) {
            Logger.e("保存图片失败:" + e.getMessage());
            if (dialog != null) dialog.dismiss();
            dismissLoad();
            toast("保存失败");
        }
    }

    /**
     * Returns the current user's session id to the page; getUserId does the same for the user id.
     */
    @JavascriptInterface
    public String getSessionId() {
        return MyApplication.getInstance().user().getSessionId();
    }

    @JavascriptInterface
    public String getUserId() {
        return MyApplication.getInstance().user().getUserId();
    }

    @JavascriptInterface
    public String os() {
        return Constant.os;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    @JavascriptInterface
    public String getVersion() {
        // Version name of the installed app as read by DeviceInfoUtils.
        return DeviceInfoUtils.getVersionName(MyApplication.getInstance());
    }

    @JavascriptInterface
    public void toast(String msg) {
        Tools.showToast(msg);
    }

    /**
     * Copies the text to the clipboard, then confirms with a toast.
     */
    @JavascriptInterface
    public void copy(String msg) {
        Tools.copyString(msg, MyApplication.getInstance());
        toast("复制成功");
    }

    @JavascriptInterface
    public void showLoad() {
        // Shows the loader with no text.
        showLoad("");
    }

    @JavascriptInterface
    public void showLoad(String msg) {
        try {
            if (mActivity == null) return;
            // Any loader already showing is closed first, so load holds at most one.
            if (load != null && load.isShowing()) load.dismiss();
            load = null;
            // Null or empty msg becomes an empty label.
            load = UILoad.using(mActivity).textStr(TextUtils.isEmpty(msg) ? "" : msg);
            load.show();
        } catch (Exception e) {
            // A failure while building or showing leaves load null, so dismissLoad has nothing to
            // close.
            load = null;
        }
    }

    @JavascriptInterface
    public void dismissLoad() {
        // Closes the loader if it is showing and ends with load null, even when dismiss throws.
        try {
            if (load != null && load.isShowing()) load.dismiss();
            load = null;
            if (load == null || !load.isShowing()) return;
            load.dismiss();
            load = null;
        } catch (Exception e) {
            load = null;
        }
    }
}
