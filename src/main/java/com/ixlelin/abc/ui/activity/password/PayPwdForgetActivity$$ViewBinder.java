/*
 * Attaches PayPwdForgetActivity to its layout. bind stores five views in the activity's fields:
 * the back row, the masked-mobile text, the send-code button, the code entry box and the confirm
 * button. Clicks on the back row and both buttons go to onClick through DebouncingOnClickListener,
 * and unbind nulls the five fields.
 */
package com.ixlelin.abc.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class PayPwdForgetActivity$$ViewBinder<T extends PayPwdForgetActivity> implements ButterKnife.ViewBinder<T> {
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
    // The mobile text and the code box are bound as fields only, with no listener; the activity
    // fills the text in initData and writes received codes into the box.
    target.forgetPayPwdMobileText = finder.castView(finder.findRequiredView(source, R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'"), R.id.forget_pay_pwd_mobile_text, "field 'forgetPayPwdMobileText'");
    view = finder.findRequiredView(source, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend' and method 'onClick'");
    target.forgetPayPwdSmsSend = finder.castView(view, R.id.forget_pay_pwd_sms_send, "field 'forgetPayPwdSmsSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPayPwdSmsCode = finder.castView(finder.findRequiredView(source, R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'"), R.id.forget_pay_pwd_sms_code, "field 'forgetPayPwdSmsCode'");
    // Clicks on this button also reach onClick, and the activity hands the button out through
    // getNextBtn, just as it does the send button through getSmsBtn.
    view = finder.findRequiredView(source, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn' and method 'onClick'");
    target.forgetPayPwdBtn = finder.castView(view, R.id.forget_pay_pwd_btn, "field 'forgetPayPwdBtn'");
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
    target.forgetPayPwdMobileText = null;
    target.forgetPayPwdSmsSend = null;
    target.forgetPayPwdSmsCode = null;
    target.forgetPayPwdBtn = null;
  }
}
