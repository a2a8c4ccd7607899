/*
 * Delegates to Md5Utils.MD5 and returns whatever it returns for the text.
 */
package com.ixlelin.abc.normal.utils;

import com.ixlelin.abc.utils.Md5Utils;

public class IMD5Utils {

    public static String md5(String text) {
        return Md5Utils.MD5(text);
    }
}
