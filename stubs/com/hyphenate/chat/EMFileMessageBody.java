// Stand-in for the Hyphenate chat SDK's EMFileMessageBody. The in-process chat server keeps each
// file where the sender has it, so a received file is always "downloaded" already.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {DOWNLOADING, SUCCESSED, FAILED, PENDING}

    private final String localUrl;
    private String remoteUrl = "";

    EMFileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }

    public String displayName() {
        return getFileName();
    }

    public EMDownloadStatus downloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }
}
