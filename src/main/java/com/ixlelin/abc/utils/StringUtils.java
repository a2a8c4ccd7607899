/*
 * Text checks, plus a clipboard copy that confirms itself with a toast.
 */
package com.ixlelin.abc.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * A mainland number (dial code 86) is 11 digits starting 13-19; other regions need digits only.
     */
    public static boolean isMobile(String tel, boolean is86) {
        if (tel == null) {
            return false;
        }
        // Both patterns must match the whole string. With is86, "13812345678" passes and
        // "12812345678" fails on its second digit. "+44 20" fails the other pattern because of the
        // plus and the space. An empty string fails both.
        return is86 ? tel.matches("^1[3-9]\\d{9}$") : tel.matches("^\\d+$");
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast shows on every copy, so this must run on a thread with a Looper.
        ToastUtils.showShort(context, "复制成功");
    }
}
