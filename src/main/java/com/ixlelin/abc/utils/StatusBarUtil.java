/*
 * Gives the status bar a solid colour on Lollipop and later; older versions are left unchanged.
 */
package com.ixlelin.abc.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Solid status bar of this colour, with the content laid out below it.
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar ignores setStatusBarColor, so the flag is cleared first and
            // the bar-background flag is set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Setting SYSTEM_UI_FLAG_VISIBLE clears every other UI flag set earlier, including
            // layout-fullscreen, so content starts below the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
