package com.ixlelin.abc.normal.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class GlideFileUtil {

    /**
     * Root of the phone's shared storage, or of the app's files when none is mounted.
     */
    public static String obtainPhoneMemoryPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    public static void createNewDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
