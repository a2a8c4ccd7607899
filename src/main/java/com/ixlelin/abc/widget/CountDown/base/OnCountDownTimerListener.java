package com.ixlelin.abc.widget.CountDown.base;

/**
 * Called when a countdown view reaches zero.
 */
public interface OnCountDownTimerListener {
    void onFinish();
}
