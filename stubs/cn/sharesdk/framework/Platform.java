// Stand-in for ShareSDK's Platform (not served here): share() records the parameters in
// ShareSDK.log() and reports completion, or an error when there is nothing to share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both listener calls happen before share returns, and onComplete always gets an empty map;
     * the real ShareSDK hands the share to the named platform and reports once it answers.
     */
    public void share(ShareParams params) {
        if (params.text == null && params.title == null && params.url == null && params.imageUrl == null
                && params.imagePath == null && params.imageData == null) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            }
            return;
        }
        ShareSDK.log().add(name + " " + params);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "type=" + shareType + " title=" + title + " text=" + text + " url=" + url + " titleUrl=" + titleUrl
                    + " imageUrl=" + imageUrl + " imagePath=" + imagePath + " imageData=" + (imageData != null);
        }
    }
}
