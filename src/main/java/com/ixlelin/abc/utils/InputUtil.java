/*
 * Small helpers for the external storage state and the soft keyboard; each keyboard call fetches
 * the InputMethodManager from the given context.
 */
package com.ixlelin.abc.utils;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isShowSoftInput(Context context) {
        // isActive reports whether any view is active in the input method, which is not the same
        // as the keyboard being visible.
        return manager(context).isActive();
    }

    public static void showSoftInput(Context context, View view) {
        // Focus is requested first because the input method shows only for a focused view that can
        // take input.
        view.requestFocus();
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        // Only the view's window token is used, so any view in the same window can close the
        // keyboard.
        manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
