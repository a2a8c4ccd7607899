/*
 * Connects ConfimOrderActivity's annotated fields and click handler to the views in its layout.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. It also attaches click listeners to four ids, and every one of them forwards to the
 * same target.onClick. unbind later clears the stored fields. bind must run after the layout is
 * inflated, and unbind must come after it.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

public class ConfimOrderActivity$$ViewBinder<T extends ConfimOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that quotes the given description if the id is not in
    // source; castView reports the same description if the view is not the expected type.
    target.houseDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.house_details, "field 'houseDetails'"), R.id.house_details, "field 'houseDetails'");
    target.payDays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_days, "field 'payDays'"), R.id.pay_days, "field 'payDays'");
    View view;
    // One lookup serves both the buyConfim field and its click listener, so the field and the
    // listener always refer to the same view object.
    view = (View) finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
    target.buyConfim = (TextView) finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on buy_confim
    // cannot start two bookingOrder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
    target.payEditText = (PayEditText) finder.castView((View) finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
    view = (View) finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = (TextView) finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keyboard = (Keyboard) finder.castView((View) finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
    target.payLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    ((View) finder.findRequiredView(source, R.id.order_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the eight fields bound above. The click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.houseDetails = null;
    target.payDays = null;
    target.buyConfim = null;
    target.confirmLl = null;
    target.payEditText = null;
    target.forgetPassword = null;
    target.keyboard = null;
    target.payLl = null;
  }
}
