/*
 * Builds a dialog in code with a button bar over three NumberPicker wheels, placed at the bottom
 * at full width. The month wheel runs from 1 to 12 and the year wheel over setRange. updateDays
 * recomputes the day wheel's upper bound whenever year or month changes, so it matches that
 * month's length. The constructor starts at the current year and today. 确定 turns the three wheel
 * values into a Date for the listener.
 */
package com.ixlelin.abc.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Bottom dialog with year / month / day wheels. 确定 reports the picked date to the listener and
 * closes; 取消 only closes.
 */
public class TimePickerView {
    public enum Type {YEAR_MONTH_DAY}

    private final Dialog dialog;
    private final NumberPicker year, month, day;
    /**
     * Kept so updateDays can reapply the wrap setting after the day range changes.
     */
    private boolean cyclic = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        // The month wheel shows 1-based values, so the Calendar calls add or subtract one.
        month.setMinValue(1);
        month.setMaxValue(12);
        root.addView(wheels);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        // Only year and month change a month's length, so a day change needs no update.
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        setRange(now, now);
        setTime(new Date());
    }

    private TextView button(Context context, String text, final boolean confirm) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLUE);
        button.setGravity(confirm ? Gravity.RIGHT : Gravity.LEFT);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog first. Only confirm builds the Date, using month -
                // 1 because Calendar months start at 0.
                dialog.dismiss();
                if (confirm && listener != null) {
                    listener.onTimeSelect(new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTime());
                }
            }
        });
        return button;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Stops the picker's inner text field from taking focus, so values are chosen by
        // scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDays() {
        Calendar c = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1);
        day.setMinValue(1);
        // Gives the number of days in the chosen month: February 2024 gives 29, and February 2023
        // gives 28.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Reapplied so the day wheel, whose range has just changed, keeps the same wrap setting as
        // the other wheels.
        setCyclic(cyclic);
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        updateDays();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // The day bounds must match the new month before the day is set; otherwise a value such as
        // 31 would not fit the old month's range.
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Applies both to the back key and to touches outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
