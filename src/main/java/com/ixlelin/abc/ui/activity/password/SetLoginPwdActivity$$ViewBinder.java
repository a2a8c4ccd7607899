/*
 * Binds the back row, the two password boxes and the login button of SetLoginPwdActivity to its
 * fields. Only the back row gets a click listener, which calls the no-argument onClick after
 * debouncing. unbind nulls all four fields.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class SetLoginPwdActivity$$ViewBinder<T extends SetLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view here because the activity binds only this one id to it.
        target.onClick();
      }
    });
    target.edPassword = finder.castView(finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
    target.edPasswordAgain = finder.castView(finder.findRequiredView(source, R.id.ed_password_again, "field 'edPasswordAgain'"), R.id.ed_password_again, "field 'edPasswordAgain'");
    // The login button gets no listener from this binder; the activity exposes it through
    // getLoginBtn instead.
    target.loginBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'"), R.id.login_btn, "field 'loginBtn'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.edPassword = null;
    target.edPasswordAgain = null;
    target.loginBtn = null;
  }
}
