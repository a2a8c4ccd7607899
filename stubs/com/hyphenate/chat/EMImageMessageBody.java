// Stand-in for the Hyphenate chat SDK's EMImageMessageBody: the picture itself serves as its
// thumbnail.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    EMImageMessageBody(File file) {
        super(file);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return downloadStatus();
    }
}
