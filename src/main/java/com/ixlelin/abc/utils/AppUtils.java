package com.ixlelin.abc.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Runs work on the main thread; init is called once by MyApplication.
 */
public class AppUtils {

    private static Handler sHandler;

    public static void init(Context context) {
        sHandler = new Handler(context.getMainLooper());
    }

    public static void runOnUI(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void runOnUIDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
