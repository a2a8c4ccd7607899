/*
 * Binds the back row and the two payment-password rows of PasswordActivity. Each view is found by
 * id and cast to the field's type, LinearLayout for the back row and RelativeLayout for the
 * others, then stored on the activity. Its clicks go through a DebouncingOnClickListener to
 * onClick, and unbind clears the three fields.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_pwd_one, "field 'linearPwdOne' and method 'onClick'");
    // castView throws if the found view is not the declared field type, so changing a row's type
    // in the layout requires changing the field as well.
    target.linearPwdOne = finder.castView(view, R.id.linear_pwd_one, "field 'linearPwdOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_pwd_two, "field 'linearPwdTwo' and method 'onClick'");
    target.linearPwdTwo = finder.castView(view, R.id.linear_pwd_two, "field 'linearPwdTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.linearPwdOne = null;
    target.linearPwdTwo = null;
  }
}
