/*
 * Copies views out of a finished layout into the fields of a PreBuyConfirmActivity, then clears
 * those fields again when the activity lets go of the layout. Its bind method looks up each view
 * by resource id, fails loudly if one is missing or of the wrong type, and stores it on the
 * target. For thirteen of those views it also installs a click listener, and every listener
 * forwards to the same target.onViewClicked method, which tells the views apart by id. Its unbind
 * method nulls all twenty-nine fields that bind filled, so bind has to run before the activity
 * reads any of them.
 */
package com.ixlelin.abc.ui.activity.payconfirm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.Keyboard;
import com.ixlelin.abc.widget.keyboard.PayEditText;

/**
 * Generic over the activity type so a subclass of PreBuyConfirmActivity can reuse the same binder;
 * every field it writes must be visible to this package, which is why the activity's bound fields
 * are not private.
 */
public class PreBuyConfirmActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.payconfirm.PreBuyConfirmActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs the same two steps for each id: findRequiredView returns the view or throws with the
   * quoted description, and castView turns it into the field's declared type or throws if the
   * layout holds some other widget. The description text only feeds those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; each click listener reads the target, not this
    // variable, so reassigning it later does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.prebuy_close, "field 'prebuyClose' and method 'onViewClicked'");
    target.prebuyClose = finder.castView(view, R.id.prebuy_close, "field 'prebuyClose'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on the close button runs onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, like this total-price label, are only written to by the
    // activity and never trigger onViewClicked.
    view = finder.findRequiredView(source, R.id.pop_total_price, "field 'popTotalPrice'");
    target.popTotalPrice = finder.castView(view, R.id.pop_total_price, "field 'popTotalPrice'");
    view = finder.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onViewClicked'");
    target.timeReduce = finder.castView(view, R.id.time_reduce, "field 'timeReduce'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity field; the activity attaches its own text watcher to it later, so nothing
    // besides the field assignment happens here.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_add, "field 'timeAdd' and method 'onViewClicked'");
    target.timeAdd = finder.castView(view, R.id.time_add, "field 'timeAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    // The whole row holding the buyable-count label is clickable, not just the label, and taps on
    // it copy that count into the quantity field.
    view = finder.findRequiredView(source, R.id.ll_canbuynum, "field 'llCanbuynum' and method 'onViewClicked'");
    target.llCanbuynum = finder.castView(view, R.id.ll_canbuynum, "field 'llCanbuynum'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button and the one at buy_confim share onViewClicked with every other clickable view;
    // the switch there on view id is the only thing that separates their actions.
    view = finder.findRequiredView(source, R.id.prebuy_confim, "field 'prebuyConfim' and method 'onViewClicked'");
    target.prebuyConfim = finder.castView(view, R.id.prebuy_confim, "field 'prebuyConfim'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prebuy_ll, "field 'prebuyLl'");
    target.prebuyLl = finder.castView(view, R.id.prebuy_ll, "field 'prebuyLl'");
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pre_buy_price, "field 'preBuyPrice'");
    target.preBuyPrice = finder.castView(view, R.id.pre_buy_price, "field 'preBuyPrice'");
    view = finder.findRequiredView(source, R.id.pre_buy_time, "field 'preBuyTime'");
    target.preBuyTime = finder.castView(view, R.id.pre_buy_time, "field 'preBuyTime'");
    view = finder.findRequiredView(source, R.id.pre_buy_jinge, "field 'preBuyJinge'");
    target.preBuyJinge = finder.castView(view, R.id.pre_buy_jinge, "field 'preBuyJinge'");
    view = finder.findRequiredView(source, R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'");
    target.preBuyShouxufei = finder.castView(view, R.id.pre_buy_shouxufei, "field 'preBuyShouxufei'");
    // Only the row at ll_buy_check gets a listener; the image inside it is bound without one and
    // is restyled by the activity when the row is tapped.
    view = finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'");
    target.buyCheck = finder.castView(view, R.id.buy_check, "field 'buyCheck'");
    view = finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onViewClicked'");
    target.llBuyCheck = finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onViewClicked'");
    target.tvFenxiang = finder.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chengnuo, "field 'tvChengnuo' and method 'onViewClicked'");
    target.tvChengnuo = finder.castView(view, R.id.tv_chengnuo, "field 'tvChengnuo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onViewClicked'");
    target.buyConfim = finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'");
    target.confirmLl = finder.castView(view, R.id.confirm_ll, "field 'confirmLl'");
    view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onViewClicked'");
    target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the custom PayEditText type, so castView throws if the layout declares a plain
    // EditText under this id.
    view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'");
    target.payEditText = finder.castView(view, R.id.PayEditText_pay, "field 'payEditText'");
    view = finder.findRequiredView(source, R.id.person_money, "field 'personMoney'");
    target.personMoney = finder.castView(view, R.id.person_money, "field 'personMoney'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The on-screen number pad gets no click listener here; the activity gives it its own key
    // listener after binding.
    view = finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.Keyboard_pay, "field 'keyboard'");
    view = finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'");
    target.payLl = finder.castView(view, R.id.pay_ll, "field 'payLl'");
    // Last lookup; if any earlier id is missing, bind stops at that throw and the fields after it
    // stay unset.
    view = finder.findRequiredView(source, R.id.house_name, "field 'house_name'");
    target.house_name = finder.castView(view, R.id.house_name, "field 'house_name'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the activity keeps no
   * references to the old view tree. The click listeners stay on the views themselves and are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.prebuyClose = null;
    target.popTotalPrice = null;
    target.timeReduce = null;
    target.time = null;
    target.timeAdd = null;
    target.tvNum = null;
    target.llCanbuynum = null;
    target.prebuyConfim = null;
    target.prebuyLl = null;
    target.llBackimg = null;
    target.containerMore = null;
    target.preBuyPrice = null;
    target.preBuyTime = null;
    target.preBuyJinge = null;
    target.preBuyShouxufei = null;
    target.buyCheck = null;
    target.llBuyCheck = null;
    target.tvFenxiang = null;
    target.tvChengnuo = null;
    target.buyConfim = null;
    target.confirmLl = null;
    target.payBackimg = null;
    target.payEditText = null;
    target.personMoney = null;
    target.textPrice = null;
    target.forgetPassword = null;
    target.keyboard = null;
    target.payLl = null;
    target.house_name = null;
  }
}
