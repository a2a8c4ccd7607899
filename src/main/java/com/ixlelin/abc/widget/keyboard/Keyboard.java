/*
 * Builds rows of three equal-width keys from the given array and reports taps to one listener.
 * setKeyboardKeys can be called again, since it clears the old keys first.
 */
package com.ixlelin.abc.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 4 x 3 number pad for the pay screens. Keys are laid out from setKeyboardKeys; position 9 is a
 * blank key and position 11 the delete key. A tap reports (position, key text).
 */
public class Keyboard extends LinearLayout {
    private OnClickKeyboardListener listener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setKeyboardKeys(final String[] keys) {
        removeAllViews();
        // A new row starts at every index divisible by three, so 12 keys give four rows; a shorter
        // last row spreads its keys across the width.
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(getContext());
            // Only the label changes for keys 9 and 11; the listener still gets keys[position]
            // from the array as given.
            key.setText(i == 9 ? "" : i == 11 ? "删除" : keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.BLACK);
            // The 1 px margins let the grey backdrop show between the white keys as grid lines,
            // and the blank and delete keys blend into that backdrop.
            key.setBackgroundColor(i == 9 || i == 11 ? Color.LTGRAY : Color.WHITE);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            key.setPadding(0, pad, 0, pad);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among its keys.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
