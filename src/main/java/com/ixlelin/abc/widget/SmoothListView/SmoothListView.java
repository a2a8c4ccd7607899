/*
 * Adds a pull-down refresh header and an optional tap-to-load footer to a ListView. The header is
 * a zero-height TextView in a box, added as a header row that cannot be selected. onTouchEvent
 * grows it by half of each downward move while the list is at its top; on release it either holds
 * at the threshold and calls onRefresh, or collapses. Upward drags at the end of the list add up
 * in pullUp, and a release past the threshold, like a tap on the footer, calls startLoadMore.
 * Callers end each state with stopRefresh or stopLoadMore.
 */
package com.ixlelin.abc.widget.SmoothListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. The refresh header is list position 0, so data
 * rows start at position 1. Load-more runs on a pull up at the end of the list or a tap on the
 * footer; stopRefresh / stopLoadMore end the two states.
 */
public class SmoothListView extends ListView {
    private final LinearLayout headerBox;
    private final TextView header;
    private final TextView footer;
    /**
     * 60dp in pixels. It sets the refresh height, the pull-up distance that loads more, and the
     * footer padding, a quarter of it on each side.
     */
    private final int threshold;
    private ISmoothListViewListener listener;
    private boolean refreshEnable, loadMoreEnable, refreshing, loading, pullingDown;
    /**
     * pullUp adds up how far the finger moves up while the last row is visible, and is reset on
     * each DOWN.
     */
    private float lastY, pullUp;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        headerBox = new LinearLayout(context);
        headerBox.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The box wraps the TextView, so the text's height can be changed through its own
        // LinearLayout params.
        addHeaderView(headerBox, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        int pad = threshold / 4;
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        // Only a real change adds or removes the footer, so calling this twice with true adds it
        // once.
        if (enable && !loadMoreEnable) {
            addFooterView(footer, null, false);
        } else if (!enable && loadMoreEnable) {
            removeFooterView(footer);
        }
        loadMoreEnable = enable;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Ignored while a load runs or load-more is off, so repeated taps or pulls start only one
        // load until stopLoadMore.
        if (loadMoreEnable && !loading) {
            loading = true;
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights are clamped to 0, so dragging back up hides the header instead of
        // giving it a negative height.
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || (dy > 0 && headerBox.getTop() >= 0))) {
                    pullingDown = true;
                    setHeaderHeight(headerHeight() + (int) (dy / 2));
                    header.setText(headerHeight() >= threshold ? "松开刷新数据" : "下拉刷新");
                    // Returning before super keeps the list from scrolling while the header is
                    // being pulled.
                    return true;
                }
                // getCount includes the header and footer rows, so this holds whenever the list's
                // final row, of any kind, is visible.
                if (getLastVisiblePosition() == getCount() - 1) {
                    // dy is negative for an upward move, so subtracting it adds the distance moved
                    // up: moves of -30 and -50 px give 80.
                    pullUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    pullingDown = false;
                    if (headerHeight() >= threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        header.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    // The release reaches super as CANCEL, so the list does not take the end of a
                    // pull for a tap on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                } else if (pullUp > threshold) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
