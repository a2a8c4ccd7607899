/*
 * Generated Butter Knife binder for PayRedActivity: bind looks up five required views by layout
 * id, casts them into the activity's fields and attaches debounced click handlers to two of them,
 * while unbind clears those same fields.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

public class PayRedActivity$$ViewBinder<T extends PayRedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field and method description when the id is
        // absent from the inflated layout, so every bound id must exist in activity_payred.
        view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
        target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
        // The back container routes to the no-argument onClick, which closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.payEditText = finder.castView(finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
        target.keyboard = finder.castView(finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        // Here the clicked view itself is forwarded, because onClick(View) switches on
        // view.getId() to recognise the forgot-password link.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.payLl = finder.castView(finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls exactly the five fields that bind set, so the activity must not touch them
        // after unbinding.
        target.payBackimg = null;
        target.payEditText = null;
        target.keyboard = null;
        target.forgetPassword = null;
        target.payLl = null;
    }
}
