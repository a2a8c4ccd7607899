/*
 * Adds a full-window Mask view to the activity's decor view. The mask paints a translucent layer
 * with a rounded hole over the target, stacks each component's view above or below that hole, and
 * removes itself on a tap. show builds the Mask from the builder's settings at call time, and
 * dismiss tears it down. The mask field is the only state, so show does nothing while a guide is
 * shown and works again after dismiss. Each change then notifies the listener.
 */
package com.ixlelin.abc.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dims the activity except its target, shows the components next to the target, and goes away
 * on a tap. A tap on the target passes through to it unless the mask covers the target too.
 */
public class Guide {
    private final GuideBuilder config;
    /**
     * Chooses window over screen coordinates. Both the target and the decor use the same kind, so
     * only their difference matters.
     */
    private boolean checkLocInWindow;
    private Mask mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null || config.target == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2], origin = new int[2];
        if (checkLocInWindow) {
            config.target.getLocationInWindow(target);
            decor.getLocationInWindow(origin);
        } else {
            config.target.getLocationOnScreen(target);
            decor.getLocationOnScreen(origin);
        }
        // Padding is in dp and is scaled to px: a padding of 5 at density 3 widens each side by 15
        // px.
        float pad = config.padding * activity.getResources().getDisplayMetrics().density;
        // This is the target's position relative to the decor, where the mask is laid out.
        float left = target[0] - origin[0], top = target[1] - origin[1];
        mask = new Mask(activity, new RectF(left - pad, top - pad,
                left + config.target.getWidth() + pad, top + config.target.getHeight() + pad));
        decor.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        // Cleared so a later show can build a new mask.
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class Mask extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole;
        private final float corner;

        Mask(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            // ViewGroups skip onDraw by default, and the dim layer needs it to paint.
            setWillNotDraw(false);
            corner = config.corner * context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
            // Children are added in component order, and onLayout relies on child i matching
            // component i.
            for (Component component : config.components) {
                addView(component.getView(context));
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                // Each child gets the full mask width and its natural height, so that height
                // drives its placement.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int h = child.getMeasuredHeight();
                // Below places the child's top edge at hole.bottom. Above places its bottom edge
                // at hole.top: a hole.top of 300 and h of 100 give y 200.
                int y = config.components.get(i).isBelowTarget() ? (int) hole.bottom : (int) hole.top - h;
                child.layout(0, y, getWidth(), y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // The even-odd fill leaves the area inside the hole unpainted, because it overlaps the
            // full rect.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                boolean inTarget = hole.contains(ev.getX(), ev.getY());
                // The touch passes through when it lands on an uncovered target, or outside the
                // target when outsideTouchable is set. Returning false lets the decor offer the
                // touch to views beneath, and the posted dismiss runs after this dispatch ends.
                if (inTarget ? !config.overlayTarget : config.outsideTouchable) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                    return false;
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                // Any other touch is consumed and closes the guide when the finger lifts.
                dismiss();
            }
            return true;
        }
    }
}
