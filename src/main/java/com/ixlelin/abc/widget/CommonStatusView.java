/*
 * FrameLayout that can cover its own children with a full-size panel holding a spinner and a
 * message. The panel is built in the constructor but added as a child only on the first show call,
 * after any children inflated from XML. Each state call sets the spinner, text and tap handler,
 * shows the panel and makes every other child INVISIBLE; showContent reverses that.
 */
package com.ixlelin.abc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content, or on top of it a loading, empty, error or no-network state. Tapping the
 * error and no-network states calls the retry listener.
 */
public class CommonStatusView extends FrameLayout {
    private final LinearLayout stateView;
    private final ProgressBar progress;
    private final TextView text;
    private OnClickListener retryListener;

    public CommonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setClickable(true);
        stateView.setVisibility(GONE);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        stateView.addView(progress);
        stateView.addView(text);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        show(true, "加载中...", false);
    }

    public void showEmpty() {
        show(false, "暂无数据", false);
    }

    public void showError() {
        show(false, "加载失败,点击重试", true);
    }

    public void showNoNetwork() {
        show(false, "网络异常,点击重试", true);
    }

    /**
     * Before any show call the panel is not yet a child, so hiding it does nothing and the content
     * stays as laid out.
     */
    public void showContent() {
        stateView.setVisibility(GONE);
        content(VISIBLE);
    }

    /** Children other than the state view are the content that a state replaces. */
    private void content(int visibility) {
        // Compares by identity with stateView, so the panel is skipped whether or not it has been
        // added yet.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateView) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    private void show(boolean loading, String message, boolean retry) {
        // Added lazily so that it lands after the XML children and draws on top of them; later
        // calls reuse the same panel.
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        text.setText(message);
        // The wrapper reads retryListener at tap time, so a listener set after showError still
        // runs. Loading and empty states get a null handler.
        stateView.setOnClickListener(retry ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        } : null);
        // The panel stays clickable so that taps never reach the hidden content, even when no
        // retry handler is set.
        stateView.setClickable(true);
        stateView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the content measured, so the view's size does not
        // collapse while a state shows.
        content(INVISIBLE);
    }
}
