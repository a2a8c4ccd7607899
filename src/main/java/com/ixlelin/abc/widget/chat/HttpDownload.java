package com.ixlelin.abc.widget.chat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into FileUtils.SDCardRoot + dir + fileName. Runs on the caller's (background)
 * thread.
 */
public class HttpDownload {

    /** Voice download: 0 when downloaded, 1 when the file is already there, -1 on failure. */
    public int downFile(String urlStr, String dir, String fileName) {
        if (new FileUtils().isFileExist(dir, fileName)) {
            return 1;
        }
        return downFile2(urlStr, dir, fileName);
    }

    /** Downloads, replacing any earlier copy: 0 when saved, -1 on failure. */
    public int downFile2(String urlStr, String dir, String fileName) {
        File file = new File(FileUtils.SDCardRoot + dir + fileName);
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
