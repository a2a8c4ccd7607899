// Stand-in for the MPAndroidChart library: how far an x/y build-up animation has run (0..1).
package com.github.mikephil.charting.animation;

import android.os.SystemClock;

public class ChartAnimator {

    private long mStart;
    private int mDurationX, mDurationY;

    public void animateXY(int durationX, int durationY) {
        // Phases are worked out from the clock when read, not driven by ObjectAnimators as in
        // MPAndroidChart.
        mStart = SystemClock.uptimeMillis();
        mDurationX = durationX;
        mDurationY = durationY;
    }

    private float phase(int duration) {
        return duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - mStart) / (float) duration);
    }

    public float getPhaseX() {
        return phase(mDurationX);
    }

    public float getPhaseY() {
        return phase(mDurationY);
    }

    public boolean isRunning() {
        return getPhaseX() < 1f || getPhaseY() < 1f;
    }
}
