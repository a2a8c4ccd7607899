/*
 * Static helpers that write error and info messages to Android's log under a default tag or a
 * given one, and drop every message while User.getLogEnable returns false.
 */
package cn.syroza;

import android.util.Log;

/**
 * App log, written only while the hidden switch (User.getLogEnable) is on.
 */
public class Logger {

    private static final String TAG = "syroza";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (User.getLogEnable()) {
            // Concatenating with an empty string turns a null message into the text "null" before
            // it reaches the log.
            Log.e(tag, "" + msg);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (User.getLogEnable()) {
            Log.i(tag, "" + msg);
        }
    }
}
