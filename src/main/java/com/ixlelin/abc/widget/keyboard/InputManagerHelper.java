package com.ixlelin.abc.widget.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a bottom view (the input bar) above the soft keyboard: the activity resizes for the
 * keyboard, and while it shows the bound layout scrolls so the view's bottom stays in sight,
 * plus the offset.
 */
public class InputManagerHelper {
    private int offset;

    private InputManagerHelper() {
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return new InputManagerHelper();
    }

    public InputManagerHelper bind(final KeyboardListenLayout layout, final View view) {
        layout.setOnKeyboardStateChangedListener(new KeyboardListenLayout.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(final boolean shown, int keyboardHeight) {
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect();
                        view.getDrawingRect(rect);
                        layout.offsetDescendantRectToMyCoords(view, rect);
                        int hidden = rect.bottom + offset - layout.getHeight();
                        layout.scrollTo(0, shown && hidden > 0 ? hidden : 0);
                    }
                });
            }
        });
        return this;
    }

    public InputManagerHelper offset(int offset) {
        this.offset = offset;
        return this;
    }
}
