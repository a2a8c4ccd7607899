/*
 * Wraps an android.os.CountDownTimer. setDownTime stores the length; startDownTimer cancels any
 * running timer, shows the full time and starts a new timer whose ticks and finish write the text.
 * Leaving the window cancels the timer.
 */
package com.ixlelin.abc.widget.CountDown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlelin.abc.widget.CountDown.base.OnCountDownTimerListener;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, ticking each second, and reports the end to its listener.
 */
public class SecondDownTimerView extends TextView {
    private long downTime;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public SecondDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownTime(long millis) {
        // Negative lengths are clamped to 0, which shows 00:00:00 and finishes at once.
        downTime = Math.max(0, millis);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
        show(downTime);
        timer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks that would set text or call the listener after the view has left the window;
        // startDownTimer must be called again after it is reattached.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01 and zero appears only at
        // finish. For example, 3661500 ms becomes 3662 s, shown as 01:01:02.
        long s = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
