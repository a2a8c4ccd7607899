/*
 * Lets the user drag a text header down above the content and starts a refresh when it is released
 * tall enough. dispatchTouchEvent sees every gesture before the children do. While the content is
 * at its top, downward moves grow the header by half the finger distance, and the gesture is taken
 * from the children. On release the header either stays at threshold height and calls onRefresh,
 * or collapses; refreshFinish shows the result and collapses it half a second later, with the
 * refreshing flag blocking new pulls until then.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-down-to-refresh container. Its content (a Pullable, such as PullableScrollView) is pulled
 * down from the top; released past the threshold it calls onRefresh, and refreshFinish(result)
 * closes the header (result 0 = succeeded, anything else = failed).
 */
public class PullToRefreshLayout extends LinearLayout {
    private final TextView header;
    /**
     * 60dp in pixels; at density 3 it is 180 px. The header must reach this height to refresh and
     * holds it while refreshing.
     */
    private final int threshold;
    private OnRefreshListener listener;
    private float lastY;
    private int headerHeight;
    private boolean pulling, refreshing;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        // The header goes in at index 0 with height 0, so it stays hidden until a pull gives it
        // height.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        header.setText(result == 0 ? "刷新成功" : "刷新失败");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pulls stay blocked until this delayed run clears refreshing, 500 ms after the
                // result text appears.
                refreshing = false;
                setHeaderHeight(0);
            }
        }, 500);
    }

    /**
     * The first non-header child decides: a Pullable answers for itself, and any other view can be
     * pulled when it cannot scroll up any further. With no content child, pulling is never
     * allowed.
     */
    private boolean canPullDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child instanceof Pullable ? ((Pullable) child).canPullDown() : !child.canScrollVertically(-1);
            }
        }
        return false;
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0, so pushing back past the top hides the header instead of giving it a
        // negative height.
        headerHeight = Math.max(0, height);
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A pull starts only on a downward move at the content's top. Once the header has
                // height, moves in either direction resize it, so dragging up shrinks it again.
                if (!refreshing && (headerHeight > 0 || (dy > 0 && canPullDown()))) {
                    if (!pulling) {
                        // On the first pulling move the children get a synthetic CANCEL, so a list
                        // or button that saw the DOWN drops its press or scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    pulling = true;
                    // Half the finger distance is used: a 40 px downward move adds 20 px, so
                    // reaching 180 px at density 3 takes 360 px of drag.
                    setHeaderHeight(headerHeight + (int) (dy / 2));
                    header.setText(headerHeight >= threshold ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (headerHeight >= threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        header.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    // Consumed, so the children, already cancelled, never see this UP.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
