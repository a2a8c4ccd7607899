/*
 * Starts file downloads by wrapping a URL, target directory and target file name in a
 * DownLoadInfo2 and handing it, with the listener, to a builder singleton. It also exposes a fixed
 * pool of 20 threads as a shared constant.
 */
package com.ixlelin.abc.normal.download;

import com.ixlelin.abc.normal.download.api.DownLoadBuilder2;
import com.ixlelin.abc.normal.download.api.DownLoadBuilder3;
import com.ixlelin.abc.normal.download.api.DownLoadInfo2;
import com.ixlelin.abc.normal.download.api.DownLoadListenerAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpImpl {

    /**
     * 提供下载服务的线程池
     **/
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(20);

    @Deprecated
    public static void download2(String url, String targetFileDir, String targetFileName, final DownLoadListenerAdapter listener) {

        DownLoadBuilder2.getInstance().download(new DownLoadInfo2(url, targetFileDir, targetFileName), listener);
    }


    /**
     * Preferred over the deprecated download2; SaveImg routes its image saves through here.
     */
    public static void download3(String url, String targetFileDir, String targetFileName, final DownLoadListenerAdapter listener) {

        DownLoadBuilder3.getInstance().download(new DownLoadInfo2(url, targetFileDir, targetFileName), listener);
    }

}
