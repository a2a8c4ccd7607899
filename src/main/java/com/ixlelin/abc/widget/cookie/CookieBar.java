/*
 * Adds a TextView with white text at the top of the activity's decor view, then removes it after
 * DURATION through a delayed post on the bar itself. Each show call adds a new bar, so bars shown
 * close together overlap at the top.
 */
package com.ixlelin.abc.widget.cookie;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Message bar shown across the top of an activity for two seconds.
 */
public class CookieBar {
    /**
     * Milliseconds the bar stays on screen.
     */
    private static final long DURATION = 2000;

    public static class Builder {
        private final Activity activity;
        private String message;
        /**
         * Holds a colour resource id, not a colour value; show resolves it through the resources.
         */
        private int backgroundColor = android.R.color.holo_red_light;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** @param colorRes a colour resource id */
        public Builder setBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        public void show() {
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final TextView bar = new TextView(activity);
            bar.setText(message);
            bar.setTextColor(Color.WHITE);
            bar.setGravity(Gravity.CENTER);
            bar.setBackgroundColor(activity.getResources().getColor(backgroundColor));
            // 12dp in pixels, truncated, with twice that at the top. Example: density 2.75 gives
            // 33 px at the sides and bottom and 66 px at the top.
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            bar.setPadding(pad, pad * 2, pad, pad);
            decor.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    decor.removeView(bar);
                }
            }, DURATION);
        }
    }
}
