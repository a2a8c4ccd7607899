/*
 * Opens the one-key share panel for a ShareContent from a given activity, through one lazily
 * created shared instance. Title and text go to every platform, while a per-platform callback
 * turns WeChat shares into web-page links with an image.
 */
package com.ixlelin.abc;

import android.app.Activity;
import android.text.TextUtils;

import cn.syroza.Logger;
import cn.sharesdk.framework.Platform;

import com.ixlelin.abc.normal.bean.ShareContent;
import com.ixlelin.abc.onekeyshare.OnekeyShare;
import com.ixlelin.abc.onekeyshare.ShareContentCustomizeCallback;

public class Share {

    private static Share sdk = null;

    private Share() {
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static Share get() {
        if (sdk == null) {
            sdk = new Share();
        }
        return sdk;
    }

    /**
     * Returns without doing anything if either argument is null.
     */
    public void share(final Activity activity, final ShareContent content) {
        if (activity == null) {
            return;
        }
        if (content == null) {
            return;
        }
        Logger.e("分享前:" + content.toString());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);
        // The concatenation turns a null title or text into the literal text "null".
        oks.setTitle("" + content.title);
        oks.setText("" + content.text);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only Wechat and WechatMoments are changed: they get the page URL and go out as a
                // web page, with the image URL used when non-empty and the in-memory bitmap
                // otherwise.
                if ("Wechat".equals(platform.getName())
                        || "WechatMoments".equals(platform.getName())) {
                    if (!TextUtils.isEmpty(content.img)) {
                        paramsToShare.setImageUrl(content.img);
                    } else {
                        paramsToShare.setImageData(content.bitmap);
                    }
                    paramsToShare.setUrl(content.url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        oks.show(activity);
    }
}
