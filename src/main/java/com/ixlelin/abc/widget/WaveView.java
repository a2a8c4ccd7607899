/*
 * Draws two filled sine waves, a quarter period apart and in two opacities of one colour. The view
 * redraws itself every 30 ms while visible, moving both waves by 0.1 radian each frame.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two moving sine waves filling the bottom of the view.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas, phase, 0x663F7FEA);
        drawWave(canvas, phase + (float) Math.PI / 2, 0x993F7FEA);
        phase += 0.1f;
        // Scheduling stops once the view is not VISIBLE; the loop starts again only when something
        // else invalidates the view.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(30);
        }
    }

    private void drawWave(Canvas canvas, float offset, int color) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, h);
        // One full period spans the width, sampled every 4 px, and Math.max(w, 1) avoids dividing
        // by zero at width 0. The wave centres on half the height with an amplitude of a quarter
        // of it, so it runs between h/4 and 3h/4 and is filled down to the bottom edge.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, h / 2f + (float) Math.sin(2 * Math.PI * x / Math.max(w, 1) + offset) * h / 4f);
        }
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
