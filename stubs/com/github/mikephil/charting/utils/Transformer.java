// Stand-in for the MPAndroidChart library: turns (x index, value) pairs into pixels for one axis.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mDeltaX = 1f, mYMin, mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float deltaX, float yMin, float deltaY) {
        mXMin = xMin;
        mDeltaX = deltaX == 0 ? 1f : deltaX;
        mYMin = yMin;
        mDeltaY = deltaY == 0 ? 1f : deltaY;
    }

    /** Converts x,y value pairs in place into pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler v = mViewPortHandler;
        float sx = v.getScaleX(), tx = v.getTransX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = v.contentLeft() + (pts[i] - mXMin) / mDeltaX * v.contentWidth() * sx + tx;
            pts[i + 1] = v.contentBottom() - (pts[i + 1] - mYMin) / mDeltaY * v.contentHeight();
        }
    }

    /** The x value at a pixel column. */
    public float pixelToValueX(float px) {
        ViewPortHandler v = mViewPortHandler;
        float w = v.contentWidth() * v.getScaleX();
        return w == 0 ? mXMin : mXMin + (px - v.contentLeft() - v.getTransX()) / w * mDeltaX;
    }
}
