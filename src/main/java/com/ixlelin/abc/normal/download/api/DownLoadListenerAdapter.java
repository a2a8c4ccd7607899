package com.ixlelin.abc.normal.download.api;

import java.io.File;

/**
 * Download events, called on the download thread; override those that matter.
 */
public abstract class DownLoadListenerAdapter {

    /**
     * progress is in percent, networkSpeed in bytes per second; isChanged when the percent moved.
     */
    public void update(long totalBytes, int progress, long networkSpeed, boolean isChanged) {
    }

    public void complete(File file) {
    }

    public void error(Exception e) {
    }
}
