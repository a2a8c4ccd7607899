/*
 * Decodes base64 with android.util.Base64, writes the bytes to a file, and reports success as a
 * boolean.
 */
package com.ixlelin.abc.normal.utils;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class Base64Utils {

    /**
     * Writes base64 data (plain or as a "data:...;base64," URL) to path; false when it can't.
     */
    public static boolean base64ToFile(String base64, String path) {
        // Everything after the first comma is taken as data, so "data:image/png;base64,XYZ" keeps
        // "XYZ". A null input throws, since it is used before the try.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        FileOutputStream out = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
