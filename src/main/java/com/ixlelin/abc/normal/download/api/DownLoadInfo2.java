package com.ixlelin.abc.normal.download.api;

import java.io.File;

/**
 * One file to fetch: from url into targetFileDir/targetFileName.
 */
public class DownLoadInfo2 {

    public final String url;
    public final File targetFile;

    public DownLoadInfo2(String url, String targetFileDir, String targetFileName) {
        this.url = url;
        this.targetFile = new File(targetFileDir, targetFileName);
    }
}
