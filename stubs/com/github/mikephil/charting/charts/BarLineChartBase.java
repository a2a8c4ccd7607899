// Stand-in for the MPAndroidChart library: a chart with an x axis and two y axes. It works out
// ranges and offsets, draws grid, axes, data, highlight and markers, and handles touch: a long
// press highlights the value under the finger (and follows it), a drag scrolls, two fingers zoom
// horizontally, a tap clicks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private static final int NONE = 0, DRAG = 1, HIGHLIGHT = 2, ZOOM = 3;

    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected Paint mRenderPaint, mBorderPaint, mHighlightPaint, mValuePaint;
    protected float mXChartMin, mDeltaX = 1f;
    private boolean mDrawBorders, mDragEnabled = true, mScaleXEnabled = true, mAutoScaleMinMax, mCustomViewPort;
    private OnChartGestureListener mGestureListener;
    private Float mPendingMoveX;
    private int mTouchMode;
    private float mDownX, mLastX, mLastSpacing;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mTouchMode = HIGHLIGHT;
            disallowParentIntercept();
            highlightAt(mLastX);
        }
    };

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    protected YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    protected Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Here this turns on or off only horizontal scaling; in MPAndroidChart setScaleEnabled sets
     * scaling for both axes.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Only horizontal zoom is offered by this stand-in. */
    public void setScaleYEnabled(boolean enabled) {
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** Fits the y range to the entries in view on every draw. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    /** Fixes the offsets (pixels) around the content instead of computing them. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPort = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** Scrolls so that the given x index is at the left edge (done on the next draw). */
    public void moveViewToX(float xIndex) {
        mPendingMoveX = xIndex;
        invalidate();
    }

    /** Half a slot of room at both ends for bars and candles; none for lines. */
    protected float xSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.setValues(mData.getXVals());
        prepare();
    }

    protected void prepare() {
        int n = mData.getXValCount();
        mXChartMin = -xSpace();
        mDeltaX = Math.max(1f, n - 1 + 2 * xSpace());
        mXAxis.mAxisRange = mDeltaX;
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, 0f, 1f);
        int from = 0, to = n - 1;
        if (mAutoScaleMinMax && mViewPortHandler.contentWidth() > 0) {
            from = Math.max(0, (int) Math.floor(mLeftAxisTransformer.pixelToValueX(mViewPortHandler.contentLeft())));
            to = Math.min(n - 1, (int) Math.ceil(mLeftAxisTransformer.pixelToValueX(mViewPortHandler.contentRight())));
        }
        float[] l = mData.getYRange(YAxis.AxisDependency.LEFT, from, to);
        float[] r = mData.getYRange(YAxis.AxisDependency.RIGHT, from, to);
        if (l == null) {
            l = r;
        }
        if (r == null) {
            r = l;
        }
        if (l == null) {
            l = r = new float[]{0f, 0f};
        }
        mAxisLeft.calculate(l[0], l[1]);
        mAxisRight.calculate(r[0], r[1]);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
        calcModulus();
    }

    protected void calculateOffsets() {
        if (mCustomViewPort) {
            return;
        }
        float min = Utils.convertDpToPixel(5f);
        float left = min + mExtraLeftOffset, right = min + mExtraRightOffset, top = min, bottom = min;
        if (mAxisLeft.needsOffset()) {
            left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom += mXAxisRenderer.getRequiredHeightSpace();
        } else {
            top += mXAxisRenderer.getRequiredHeightSpace();
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** Sets how many x labels are skipped so that they do not overlap. */
    protected void calcModulus() {
        List<String> values = mXAxis.getValues();
        String longest = "";
        for (String s : values) {
            if (s != null && s.length() > longest.length()) {
                longest = s;
            }
        }
        Paint p = mXAxisRenderer.getPaintAxisLabels();
        p.setTextSize(mXAxis.getTextSize());
        float width = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
        float labels = values.size() * (Utils.calcTextWidth(p, longest) + Utils.convertDpToPixel(4f));
        mXAxis.mAxisLabelModulus = width <= 0 ? 1 : Math.max(1, (int) Math.ceil(labels / width));
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null) {
            drawNoDataOrDescription(c);
            return;
        }
        prepare();
        if (mPendingMoveX != null && mViewPortHandler.contentWidth() > 0) {
            mViewPortHandler.moveToFraction((mPendingMoveX - mXChartMin) / mDeltaX);
            mPendingMoveX = null;
            prepare();
        }
        ViewPortHandler v = mViewPortHandler;
        mXAxisRenderer.renderGridLines(c);
        mAxisRendererLeft.renderGridLines(c);
        mAxisRendererRight.renderGridLines(c);
        if (mDrawBorders) {
            c.drawRect(v.contentLeft(), v.contentTop(), v.contentRight(), v.contentBottom(), mBorderPaint);
        }
        int save = c.save();
        c.clipRect(v.contentLeft(), v.contentTop(), v.contentRight(), v.contentBottom());
        mAxisRendererLeft.renderLimitLines(c);
        mAxisRendererRight.renderLimitLines(c);
        drawData(c);
        drawHighlights(c);
        c.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mAxisRendererRight.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        mAxisRendererRight.renderAxisLabels(c);
        drawMarkers(c);
        drawNoDataOrDescription(c);
        if (mAnimator.isRunning()) {
            postInvalidateOnAnimation();
        }
    }

    protected abstract void drawData(Canvas c);

    /** Whether the x build-up animation has reached this index. */
    protected boolean isRevealed(int xIndex) {
        return xIndex <= mXChartMin + mDeltaX * mAnimator.getPhaseX();
    }

    /** Pixel position of a value of a set, with the y build-up animation applied. */
    protected float[] toPixels(DataSet<?> set, float xIndex, float val) {
        YAxis axis = getAxis(set.getAxisDependency());
        float[] pt = {xIndex, axis.mAxisMinimum + (val - axis.mAxisMinimum) * mAnimator.getPhaseY()};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
        return pt;
    }

    protected void drawValue(Canvas c, DataSet<?> set, float val, float[] px) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        c.drawText(new DecimalFormat("#0.##").format(val), px[0], px[1] - Utils.convertDpToPixel(4f), mValuePaint);
    }

    /** Cross lines through each highlighted value. */
    protected void drawHighlights(Canvas c) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            DataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] p = getMarkerPosition(e, h);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            Path path = new Path();
            path.moveTo(p[0], mViewPortHandler.contentTop());
            path.lineTo(p[0], mViewPortHandler.contentBottom());
            path.moveTo(mViewPortHandler.contentLeft(), p[1]);
            path.lineTo(mViewPortHandler.contentRight(), p[1]);
            c.drawPath(path, mHighlightPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        DataSet<?> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] pt = {e.getXIndex(), e.getVal()};
        getTransformer(set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pt);
        return pt;
    }

    /**
     * Always highlights in data set 0, at the x index nearest the finger clamped to the data;
     * MPAndroidChart picks the data set whose value lies closest to the touch point.
     */
    private void highlightAt(float x) {
        DataSet<?> set = mData.getDataSetByIndex(0);
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        int index = Math.round(mLeftAxisTransformer.pixelToValueX(x));
        index = Math.max(0, Math.min(mData.getXValCount() - 1, index));
        highlightTouch(new Highlight(index, 0));
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private static float spacing(MotionEvent e) {
        return Math.abs(e.getX(0) - e.getX(1));
    }

    /**
     * Unlike MPAndroidChart, a tap here only calls performClick and never highlights, a long press
     * highlights instead of just reporting onChartLongPressed, there is no double-tap zoom, and
     * the gesture listener hears only onChartScale and onChartTranslate, none of its other
     * callbacks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mTouchMode = NONE;
                postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(mLongPress);
                if (e.getPointerCount() == 2 && mScaleXEnabled) {
                    mTouchMode = ZOOM;
                    mLastSpacing = spacing(e);
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == ZOOM && e.getPointerCount() >= 2) {
                    float s = spacing(e);
                    if (mLastSpacing > 10f && s > 10f) {
                        float f = s / mLastSpacing;
                        // Pinch zoom changes only the x scale, and the listener is always told a y
                        // scale of 1, whereas MPAndroidChart can also zoom the y axis.
                        mViewPortHandler.zoomX(f, (e.getX(0) + e.getX(1)) / 2f);
                        if (mGestureListener != null) {
                            mGestureListener.onChartScale(e, f, 1f);
                        }
                        invalidate();
                    }
                    mLastSpacing = s;
                } else if (mTouchMode == HIGHLIGHT) {
                    highlightAt(e.getX());
                } else if (mTouchMode == DRAG || Math.abs(e.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(mLongPress);
                    mTouchMode = DRAG;
                    if (mDragEnabled) {
                        float dx = e.getX() - mLastX;
                        mViewPortHandler.translateX(dx);
                        if (mGestureListener != null) {
                            mGestureListener.onChartTranslate(e, dx, 0f);
                        }
                        invalidate();
                    }
                }
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPress);
                if (mTouchMode == NONE) {
                    performClick();
                }
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                mTouchMode = NONE;
                break;
            default:
                break;
        }
        return true;
    }
}
