/*
 * Connects PayPwdConfimActivity's fields to views in its layout and wires clicks on two of them.
 * The back row calls the no-argument onClick(), and the forgotten-password text calls
 * onClick(View). bind needs the layout to be set first, and unbind nulls all six fields.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

public class PayPwdConfimActivity$$ViewBinder<T extends PayPwdConfimActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This lookup is required: a missing id, or a view of the wrong widget type at castView,
        // fails here with an exception naming the field.
        view = (View) finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
        target.payBackimg = (LinearLayout) finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
        // The listener is debounced, so a quick second tap on back is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        // The password box and the keyboard only get fields here; the activity sets their
        // listeners in initData.
        target.payEditText = (PayEditText) finder.castView((View) finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
        target.keyboard = (Keyboard) finder.castView((View) finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
        // The same view variable is reused, and the forgotten-password text gets its own listener,
        // which passes the clicked view along.
        view = (View) finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = (TextView) finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.payLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
        target.withdrawDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.withdraw_detail, "field 'withdrawDetail'"), R.id.withdraw_detail, "field 'withdrawDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the views be released with the activity's layout.
        target.payBackimg = null;
        target.payEditText = null;
        target.keyboard = null;
        target.forgetPassword = null;
        target.payLl = null;
        target.withdrawDetail = null;
    }
}
