/*
 * Holds the typed digits in a StringBuilder whose length selects the box to change: add fills box
 * length-1 after appending, and remove clears that box before deleting. Input stops at six
 * characters, and the listener fires each time an add brings the length to six.
 */
package com.ixlelin.abc.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes that show the typed pay-password digits as dots. add / remove come from the Keyboard;
 * the sixth digit reports the whole password to the listener.
 */
public class PayEditText extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Boxes are 45 dp tall, converted to px; their width comes from equal weights.
        int size = (int) (45 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            border.setColor(Color.WHITE);
            box.setBackgroundDrawable(border);
            addView(box, new LayoutParams(0, size, 1));
        }
    }

    public void add(String value) {
        // When the buffer is full, extra digits are dropped and no second finish callback fires.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(value);
        ((TextView) getChildAt(password.length() - 1)).setText("●");
        if (password.length() == LENGTH && listener != null) {
            listener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        if (password.length() == 0) {
            return;
        }
        ((TextView) getChildAt(password.length() - 1)).setText("");
        password.deleteCharAt(password.length() - 1);
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
