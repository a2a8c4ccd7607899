/*
 * Draws a 270-degree arc whose start angle a ValueAnimator turns from 0 to 360 once a second,
 * repeating forever, with a redraw on each frame. The arc is inset by half the stroke width so a
 * thick stroke is not clipped at the edges. Nothing spins until startAnimation is called;
 * stopAnimation or detaching from the window stops it.
 */
package com.ixlelin.abc.normal.loadding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning arc of the loading dialog.
 */
public class UIProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private ValueAnimator animator;

    public UIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setThickness(int px) {
        paint.setStrokeWidth(px);
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        // Cancels any running animator first, so repeated calls never leave two animators
        // redrawing the view.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator keeps firing updates until cancelled, so it is stopped when the
        // view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // For example, a stroke of 4 on a 100 by 100 view gives an oval from 2 to 98, keeping the
        // stroke's outer edge inside the bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, angle, 270, false, paint);
    }
}
