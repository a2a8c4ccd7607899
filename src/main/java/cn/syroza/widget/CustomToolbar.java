/*
 * Builds a title bar in code as a FrameLayout of four children: a back arrow at the start, a
 * single-line title centred across the whole bar, a right-hand action at the end and a 1px line at
 * the bottom. The back arrow and the line start hidden; showWhiteBack, showBlackBack and
 * bottomLine turn them on. title and right are public, so screens set their text and clicks
 * directly.
 */
package cn.syroza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar built in code: back arrow on the left, centred title, right action and a bottom line.
 */
public class CustomToolbar extends FrameLayout {

    private TextView back;
    public TextView title;
    public TextView right;
    private View line;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of side padding widens the touch area of the back and right views.
        int pad = dp(12);
        back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        back.setGravity(Gravity.CENTER);
        back.setPadding(pad, 0, pad, 0);
        // The back arrow stays hidden until a screen gives it a colour and a click listener.
        back.setVisibility(GONE);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine(true);
        // Centred in the FrameLayout, the title stays in the middle of the bar whatever the widths
        // of the back and right views.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        right = new TextView(context);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setGravity(Gravity.CENTER);
        right.setPadding(pad, 0, pad, 0);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        line.setVisibility(GONE);
        // The line is 1 pixel high on every screen density, since the height is not converted from
        // dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        allTextColor(Color.parseColor("#333333"));
    }

    private int dp(int v) {
        // Rounds to the nearest pixel, as Tools.dip2px does.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void bottomLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The back arrow is left out; its colour comes from showBack.
     */
    public void allTextColor(int color) {
        title.setTextColor(color);
        right.setTextColor(color);
    }

    public void showWhiteBack(OnClickListener listener) {
        showBack(Color.WHITE, listener);
    }

    public void showBlackBack(OnClickListener listener) {
        showBack(Color.parseColor("#333333"), listener);
    }

    private void showBack(int color, OnClickListener listener) {
        back.setTextColor(color);
        back.setVisibility(VISIBLE);
        back.setOnClickListener(listener);
    }

    public void setRightDrawable(Drawable drawable) {
        // The drawable sits after the right-hand text at its own size.
        right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
