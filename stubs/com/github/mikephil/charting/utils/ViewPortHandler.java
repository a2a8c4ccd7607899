// Stand-in for the MPAndroidChart library: the chart's content area (offsets) and its touch
// matrix (horizontal zoom and scroll).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mVals = new float[9];
    private float mChartWidth, mChartHeight;
    private float mLeft, mTop, mRight, mBottom;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f, mTransX;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public float offsetLeft() {
        return mLeft;
    }

    public float offsetRight() {
        return mRight;
    }

    public float offsetTop() {
        return mTop;
    }

    public float offsetBottom() {
        return mBottom;
    }

    public float contentLeft() {
        return mLeft;
    }

    public float contentRight() {
        return mChartWidth - mRight;
    }

    public float contentTop() {
        return mTop;
    }

    public float contentBottom() {
        return mChartHeight - mBottom;
    }

    public float contentWidth() {
        return Math.max(0, contentRight() - contentLeft());
    }

    public float contentHeight() {
        return Math.max(0, contentBottom() - contentTop());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public boolean isInBoundsX(float x) {
        return x >= contentLeft() - 1 && x <= contentRight() + 1;
    }

    public void setMaximumScaleX(float max) {
        mMaxScaleX = Math.max(1f, max);
    }

    /** Callers may scale or translate this matrix directly; it is kept in bounds on use. */
    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Keeps the zoom between 1 and the maximum and the scroll inside the data. */
    public void restrain() {
        mMatrixTouch.getValues(mVals);
        float w = contentWidth();
        mScaleX = Math.min(Math.max(mVals[Matrix.MSCALE_X], 1f), mMaxScaleX);
        mTransX = Math.min(Math.max(mVals[Matrix.MTRANS_X], -(w * mScaleX - w)), 0f);
        mMatrixTouch.setValues(new float[]{mScaleX, 0, mTransX, 0, 1, 0, 0, 0, 1});
    }

    public float getScaleX() {
        restrain();
        return mScaleX;
    }

    public float getTransX() {
        restrain();
        return mTransX;
    }

    /** Scrolls so that the given fraction of the data width sits at the left edge. */
    public void moveToFraction(float fraction) {
        restrain();
        mMatrixTouch.setValues(new float[]{mScaleX, 0, -fraction * contentWidth() * mScaleX, 0, 1, 0, 0, 0, 1});
        restrain();
    }

    public void zoomX(float factor, float pivotX) {
        mMatrixTouch.postScale(factor, 1f, pivotX - contentLeft(), 0f);
        restrain();
    }

    public void translateX(float dx) {
        mMatrixTouch.postTranslate(dx, 0f);
        restrain();
    }

    /** Takes over another chart's zoom and scroll and redraws the given chart. */
    public void refresh(Matrix newMatrix, View chart) {
        mMatrixTouch.set(newMatrix);
        restrain();
        chart.invalidate();
    }
}
