package com.ixlelin.abc.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports when the soft keyboard shows or hides, judged from a shrink or
 * growth of its height by more than a quarter.
 */
public class KeyboardListenLayout extends RelativeLayout {
    private OnKeyboardStateChangedListener listener;

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && oldh > 0 && Math.abs(h - oldh) > oldh / 4) {
            listener.onKeyboardStateChanged(h < oldh, Math.abs(h - oldh));
        }
    }

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(boolean shown, int keyboardHeight);
    }
}
