/*
 * Connects LoginActivity's fields to views from the inflated layout. It points five clickable
 * views (back area, register, login, forgot-password and the country selector) at the single
 * onClick(View), which tells them apart by id. findRequiredView fails with the given description
 * when a view id is absent, so the layout must contain every id listed. unbind clears every field
 * that bind set; the country selector has a listener but no field, so there is nothing to clear
 * for it.
 */
package com.ixlelin.abc.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings name the field and method only to identify this binding in the error
    // raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.ll_backimg, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the back area, register passes the tapped view to onClick so the activity can switch on
    // its id.
    view = finder.findRequiredView(source, R.id.regster_btn, "field 'regsterBtn' and method 'onClick'");
    target.regsterBtn = finder.castView(view, R.id.regster_btn, "field 'regsterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group that switches between the account and quick login panels gets no click
    // listener here. LoginActivity attaches its own checked-change listener in initData.
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    // Account login panel views follow: phone, password, SMS code entry, send-code button and the
    // SMS row. LoginActivity's getters hand these to the presenter.
    view = finder.findRequiredView(source, R.id.zh_login, "field 'zhLogin'");
    target.zhLogin = finder.castView(view, R.id.zh_login, "field 'zhLogin'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.zh_login_sms_validate, "field 'zhLoginSmsValidate'");
    target.zhLoginSmsValidate = finder.castView(view, R.id.zh_login_sms_validate, "field 'zhLoginSmsValidate'");
    view = finder.findRequiredView(source, R.id.zh_login_send_messagebtn, "field 'zhLoginSendMessagebtn'");
    target.zhLoginSendMessagebtn = finder.castView(view, R.id.zh_login_send_messagebtn, "field 'zhLoginSendMessagebtn'");
    view = finder.findRequiredView(source, R.id.zh_login_sms, "field 'zhLoginSms'");
    target.zhLoginSms = finder.castView(view, R.id.zh_login_sms, "field 'zhLoginSms'");
    // Quick login panel views follow, plus the dialing-code label that onNewIntent rewrites.
    view = finder.findRequiredView(source, R.id.fast_login, "field 'fastLogin'");
    target.fastLogin = finder.castView(view, R.id.fast_login, "field 'fastLogin'");
    view = finder.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode'");
    target.loginPhoneCode = finder.castView(view, R.id.login_phone_code, "field 'loginPhoneCode'");
    view = finder.findRequiredView(source, R.id.ed_phone2, "field 'edPhone2'");
    target.edPhone2 = finder.castView(view, R.id.ed_phone2, "field 'edPhone2'");
    view = finder.findRequiredView(source, R.id.fast_login_sms_validate, "field 'fastLoginSmsValidate'");
    target.fastLoginSmsValidate = finder.castView(view, R.id.fast_login_sms_validate, "field 'fastLoginSmsValidate'");
    view = finder.findRequiredView(source, R.id.fast_login_send_messagebtn, "field 'fastLoginSendMessagebtn'");
    target.fastLoginSendMessagebtn = finder.castView(view, R.id.fast_login_send_messagebtn, "field 'fastLoginSendMessagebtn'");
    // The login button is bound as a field, and its click is also routed to onClick.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onClick'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here. The activity declares no field for this view, so the local
    // view variable is the only reference to it.
    view = finder.findRequiredView(source, R.id.select_country_relative, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the sixteen fields bound above, in the same order.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.regsterBtn = null;
    target.group = null;
    target.zhLogin = null;
    target.edPhone = null;
    target.edPassword = null;
    target.zhLoginSmsValidate = null;
    target.zhLoginSendMessagebtn = null;
    target.zhLoginSms = null;
    target.fastLogin = null;
    target.loginPhoneCode = null;
    target.edPhone2 = null;
    target.fastLoginSmsValidate = null;
    target.fastLoginSendMessagebtn = null;
    target.loginBtn = null;
    target.forgetBtn = null;
  }
}
