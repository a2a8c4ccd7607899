package com.ixlelin.abc.widget.chat;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on external storage: recorded and downloaded voice clips live under {@link #filePath}.
 */
public class FileUtils {

    public static String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /** Where voice clips are recorded and cached, i.e. SDCardRoot + "voice/". */
    public static String filePath = SDCardRoot + "voice" + File.separator;

    public FileUtils() {
        new File(filePath).mkdirs();
    }

    public boolean isFileExist(String dir, String fileName) {
        return new File(SDCardRoot + dir + fileName).exists();
    }

    /**
     * Saves the bitmap as a PNG under SDCardRoot/images and returns its path, or "" when it cannot
     * be written.
     */
    public String saveImage(Bitmap bitmap, String fileName) {
        File file = new File(SDCardRoot + "images", fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
