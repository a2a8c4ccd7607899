/*
 * Finds the four views SetPayPasswordActivity needs by resource id, casts each into the matching
 * field, and sends clicks on the back area and the set button to the activity's single onClick.
 * unbind clears the same four fields. bind must run before the activity reads any of these fields.
 * If a view is missing or has another type, findRequiredView or castView throws instead of leaving
 * the field null.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.passwordview.GridPasswordView;

public class SetPayPasswordActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.password.SetPayPasswordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.set_pay_pwed, "field 'setPayPwed'");
    target.setPayPwed = (GridPasswordView) finder.castView(view, R.id.set_pay_pwed, "field 'setPayPwed'");
    view = (View) finder.findRequiredView(source, R.id.confirm_pay_pwed, "field 'confirmPayPwed'");
    target.confirmPayPwed = (GridPasswordView) finder.castView(view, R.id.confirm_pay_pwed, "field 'confirmPayPwed'");
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just passed on,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pay_pwd_set_btn, "field 'payPwdSetBtn' and method 'onClick'");
    target.payPwdSetBtn = (Button) finder.castView(view, R.id.pay_pwd_set_btn, "field 'payPwdSetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references after teardown; any read after
   * this sees null.
   */
  @Override
  public void unbind(T target) {
    target.setPayPwed = null;
    target.confirmPayPwed = null;
    target.llBackimg = null;
    target.payPwdSetBtn = null;
  }
}
