/*
 * Downloads info.url to info.targetFile as a task on HttpImpl.THREAD_POOL, so download returns at
 * once and every listener call happens on a pool thread. fetch streams the body to disk in 8 KB
 * chunks and reports after each chunk. On any exception the file is deleted and error is called
 * instead of complete.
 */
package com.ixlelin.abc.normal.download.api;

import com.ixlelin.abc.normal.download.HttpImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a file over OkHttp on HttpImpl's pool, reporting progress, the finished file or the error.
 */
public class DownLoadBuilder3 {

    private static DownLoadBuilder3 instance;
    /**
     * One client is reused by every download, so they share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownLoadBuilder3 getInstance() {
        if (instance == null) {
            instance = new DownLoadBuilder3();
        }
        return instance;
    }

    public void download(final DownLoadInfo2 info, final DownLoadListenerAdapter listener) {
        HttpImpl.THREAD_POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.complete(fetch(info, listener));
                } catch (Exception e) {
                    // Removes a partly written file so it is not taken for a finished one. On a
                    // file that was never created, delete just returns false.
                    info.targetFile.delete();
                    listener.error(e);
                }
            }
        });
    }

    private File fetch(DownLoadInfo2 info, DownLoadListenerAdapter listener) throws IOException {
        Response response = client.newCall(new Request.Builder().url(info.url).build()).execute();
        ResponseBody body = response.body();
        // A non-2xx status or a missing body becomes an exception, so the caller's error path
        // handles it like a network failure.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        info.targetFile.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length; progress then stays 0 for the whole
        // download.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        long start = System.currentTimeMillis();
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            out = new FileOutputStream(info.targetFile);
        } catch (IOException e) {
            response.close();
            throw e;
        }
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // For example, 40960 of 102400 bytes gives 40. The long arithmetic keeps done *
                // 100 from overflowing on large files.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Clamped to at least 1 ms so the speed never divides by zero. For example, 500000
                // bytes in 2000 ms gives 250000 bytes per second.
                long millis = Math.max(1, System.currentTimeMillis() - start);
                // Because lastProgress starts at -1, isChanged is true on the first chunk and
                // afterwards only when the percent changes.
                listener.update(total, progress, done * 1000 / millis, progress != lastProgress);
                lastProgress = progress;
            }
        } finally {
            // Closing in finally releases the file and the connection even when a read or write
            // throws.
            out.close();
            response.close();
        }
        return info.targetFile;
    }
}
