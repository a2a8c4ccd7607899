/*
 * Wraps an activity's content view in a FrameLayout that sees every touch before the screen's own
 * views do. init takes the first child of android.R.id.content out, puts it inside a HideLayout
 * and adds that layout back at full size. On each ACTION_DOWN the layout hides the keyboard when
 * an EditText holds focus and the touch lands outside its visible rect.
 */
package com.ixlelin.abc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Hides the soft keyboard when the screen is touched outside the focused input.
 */
public class HideUtil {

    public static void init(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Returns early when there is no content yet or it is already wrapped, so init must follow
        // setContentView and a second call does not nest layouts.
        if (content.getChildCount() == 0 || content.getChildAt(0) instanceof HideLayout) {
            return;
        }
        View root = content.getChildAt(0);
        // The root must leave its parent before it can be added to the new one, since addView
        // throws for a view that still has a parent.
        content.removeView(root);
        HideLayout layout = new HideLayout(activity);
        layout.addView(root);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class HideLayout extends FrameLayout {

        private final Activity activity;

        HideLayout(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            View focus = activity.getCurrentFocus();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                // Raw coordinates are screen based, like getGlobalVisibleRect, so the test holds
                // wherever the wrapper sits on screen.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputUtil.hideSoftInput(activity, focus);
                }
            }
            // Never consumes the event, so the tapped view still gets the touch and only the
            // keyboard is hidden.
            return super.onInterceptTouchEvent(ev);
        }
    }
}
