/*
 * Declares a static APK download entry point taking a URL, directory and file name.
 */
package com.ixlelin.abc.normal.download;

public class DownloadApk {
    public static void downloadApk(String apkUrl, String savePath, String fileName) {
    }
}
