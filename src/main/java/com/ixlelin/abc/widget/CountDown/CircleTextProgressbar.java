/*
 * TextView that draws a filled circle, an outline ring and a progress arc behind its text, and
 * moves the arc with a Runnable that reposts itself. start resets progress to 100 and schedules
 * step; each step decrements progress, redraws, tells the listener and reposts until progress
 * reaches 0, and stop removes any pending step. The colour and width setters redraw at once, while
 * setTimeMillis only changes the delay of steps scheduled after it.
 */
package com.ixlelin.abc.widget.CountDown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round text button (such as "跳过") ringed by a progress arc that counts down from 100 to 0 over
 * setTimeMillis; every step reports the progress to the listener.
 */
public class CircleTextProgressbar extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int outLineColor = Color.BLACK, inCircleColor = Color.LTGRAY, progressColor = Color.BLUE;
    /**
     * progress is in percent, with 100 for a full ring; lineWidth is in pixels.
     */
    private int lineWidth = 8, progress = 100;
    private long timeMillis = 3000;
    private OnCountdownProgressListener listener;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            progress--;
            invalidate();
            if (listener != null) {
                // The first argument is always 0. Listeners get the values 99 down to 0, never
                // 100, since start does not report.
                listener.onProgress(0, progress);
            }
            if (progress > 0) {
                // Each step waits timeMillis / 100, so 3000 ms gives 30 ms steps over 100 steps.
                // Integer division turns times under 100 ms into zero delays.
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOutLineColor(int color) {
        outLineColor = color;
        invalidate();
    }

    public void setInCircleColor(int color) {
        inCircleColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        lineWidth = width;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(OnCountdownProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing any pending step first stops a second start from running two chains at double
        // speed.
        stop();
        progress = 100;
        postDelayed(step, timeMillis / 100);
    }

    /**
     * Leaves progress as it is, so the arc stays where it stopped.
     */
    public void stop() {
        removeCallbacks(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the shorter side so the circle fits a view that is not square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, r - lineWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so the radius r - lineWidth / 2 puts the ring's outer
        // edge on the view's edge. With r 50 and width 8, the ring spans 42 to 50, and the fill
        // above stops at 42.
        canvas.drawCircle(cx, cy, r - lineWidth / 2f, paint);
        paint.setColor(progressColor);
        arc.set(cx - r + lineWidth / 2f, cy - r + lineWidth / 2f, cx + r - lineWidth / 2f, cy + r - lineWidth / 2f);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise by progress percent of 360;
        // progress 25 gives 90 degrees. It is drawn over the outline, so the remaining time shows
        // in the progress colour.
        canvas.drawArc(arc, -90, 360f * progress / 100, false, paint);
        // The text is drawn last so that it sits on top of the circles.
        super.onDraw(canvas);
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
