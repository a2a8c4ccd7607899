/*
 * Connects ConfimBuyActivity to its purchase layout. bind resolves every required view by id in
 * the source, stores each one in the activity field of the same role, and attaches click
 * listeners. pay_backimg goes to the no-argument onClick, while buy_confim, ll_backimg,
 * forget_password, ll_buy_check, close, tv_fenxiang and tv_chengnuo all go to onClick(View), which
 * switches on the view id. unbind nulls every stored field; the three views bound only for clicks
 * have no field to clear.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

public class ConfimBuyActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.ConfimBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the layout makes findRequiredView throw, so the layout must contain the
   * views for all eighteen fields plus close, tv_fenxiang and tv_chengnuo.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The shared local holds each view that needs both a field and a listener, so one lookup
    // serves both the cast and the setOnClickListener call.
    View view;
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.totalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'");
    target.charge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.charge, "field 'charge'"), R.id.charge, "field 'charge'");
    view = (View) finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
    target.buyConfim = (TextView) finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been released, so a quick double tap on confirm runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_backimg and close both reach onClick(View), whose switch handles them in one shared case.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.person_money, "field 'personMoney'"), R.id.person_money, "field 'personMoney'");
    target.showCheck = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_check, "field 'showCheck'"), R.id.show_check, "field 'showCheck'");
    target.confirmLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'"), R.id.confirm_ll, "field 'confirmLl'");
    view = (View) finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = (TextView) finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    // pay_backimg alone is sent to the no-argument onClick, which returns from the password panel
    // to the confirmation panel. initData sets its own listener on this same view when the detail
    // flag is "1", and whichever listener is set last is the one that runs.
    view = (View) finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
    target.payBackimg = (LinearLayout) finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The password field and keypad are bound as custom widget types; castView throws if the view
    // with that id has another type.
    target.payEditText = (PayEditText) finder.castView((View) finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
    target.keyboard = (Keyboard) finder.castView((View) finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
    view = (View) finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onClick'");
    target.llBuyCheck = (LinearLayout) finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buyCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'"), R.id.buy_check, "field 'buyCheck'");
    target.buyAgreeAct = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy_agree_act, "field 'buyAgreeAct'"), R.id.buy_agree_act, "field 'buyAgreeAct'");
    // close, tv_fenxiang and tv_chengnuo are bound for clicks only, so the activity keeps no
    // reference to them.
    view = (View) finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_chengnuo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears each bound field so the activity stops referencing the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.time = null;
    target.totalPrice = null;
    target.charge = null;
    target.buyConfim = null;
    target.llBackimg = null;
    target.personMoney = null;
    target.showCheck = null;
    target.confirmLl = null;
    target.forgetPassword = null;
    target.payLl = null;
    target.payBackimg = null;
    target.payEditText = null;
    target.keyboard = null;
    target.llBuyCheck = null;
    target.buyCheck = null;
    target.buyAgreeAct = null;
  }
}
