/*
 * Builder that lays an activity's content under its status bar: options are set through chained
 * calls, and init applies them to the window. On Lollipop and later it clears the translucent
 * flag, colours the bar and requests a full-screen layout, with dark icons on Marshmallow and
 * later. A title view can be pushed down by the status bar height, at most once per view. When
 * keyboard handling or a listener is set, a global layout listener measures the soft keyboard,
 * pads the content above it and reports each change.
 */
package cn.syroza.immbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the content is laid out under a coloured (default transparent) status bar.
 * titleBarMarginTop pushes a title view below the bar; keyboardEnable pads the content above the soft
 * keyboard, which the full-screen layout would otherwise cover.
 */
public class ImmersionBar {

    /**
     * Each with call makes a new instance, so options are not shared between calls or screens.
     */
    private final Activity activity;
    private final Window window;
    private boolean darkFont;
    private int statusBarColor = Color.TRANSPARENT;
    private int titleBarId;
    private boolean keyboardEnable;
    private String tag;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        // getActivity returns null for a fragment that is not attached, and the constructor then
        // fails reading its window.
        return new ImmersionBar(fragment.getActivity());
    }

    public static boolean isSupportStatusBarDarkFont() {
        // The light status bar flag used for dark icons exists from Marshmallow (API 23).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        // Takes a colour resource id, resolved to a colour value at once; the default is
        // transparent.
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar addTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            // LAYOUT_FULLSCREEN draws the content under the status bar, and LAYOUT_STABLE keeps
            // the insets steady when the bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (darkFont && isSupportStatusBarDarkFont()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        if (titleBarId != 0) {
            View title = activity.findViewById(titleBarId);
            // The tag on the view, under titleBarId, marks that its margin already grew, so
            // calling init again doesn't add the status bar height twice. A null tag is stored as
            // an empty string so the mark is never null.
            if (title != null && title.getTag(titleBarId) == null
                    && title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                lp.topMargin += getStatusBarHeight();
                title.setLayoutParams(lp);
                title.setTag(titleBarId, tag == null ? "" : tag);
            }
        }
        if (keyboardEnable || keyboardListener != null) {
            watchKeyboard();
        }
    }

    private int getStatusBarHeight() {
        // Reads the system status_bar_height dimension; without it the margin grows by 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void watchKeyboard() {
        final View decor = window.getDecorView();
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Removes this builder's earlier listener, so init called twice does not leave two
        // listeners padding the content.
        if (layoutListener != null) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 can't be a measured height, so the first layout pass always reports.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                // The part of the window below the visible frame is what the keyboard or
                // navigation bar covers.
                int height = decor.getHeight() - r.bottom;
                // below a fifth of the screen it is the navigation bar, not a keyboard
                int keyboard = height > decor.getHeight() / 5 ? height : 0;
                // Only changes pass, so layout passes that don't move the keyboard don't repeat
                // the padding or the callback.
                if (keyboard == lastHeight) {
                    return;
                }
                lastHeight = keyboard;
                if (keyboardEnable && content != null) {
                    // Bottom padding equal to the keyboard height lifts the content above it; 0
                    // removes the padding when it hides.
                    content.setPadding(0, 0, 0, keyboard);
                }
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardChange(keyboard > 0, keyboard);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
