/*
 * Lazily created singleton that passes each download straight to DownLoadBuilder3, so both share
 * one client and HttpImpl's thread pool.
 */
package com.ixlelin.abc.normal.download.api;

/**
 * The older entry of HttpImpl.download2; it fetches through DownLoadBuilder3.
 */
@Deprecated
public class DownLoadBuilder2 {

    private static DownLoadBuilder2 instance;

    public static synchronized DownLoadBuilder2 getInstance() {
        if (instance == null) {
            instance = new DownLoadBuilder2();
        }
        return instance;
    }

    public void download(DownLoadInfo2 info, DownLoadListenerAdapter listener) {
        DownLoadBuilder3.getInstance().download(info, listener);
    }
}
