/*
 * Connects BankCardActivity to its layout. bind looks up the back button, the card list and the
 * status view by id and stores them in the activity's fields. It also sends clicks on the back
 * button and on the add-card container to the activity's onClick. unbind clears the stored fields;
 * the add-card container has no field, so it has nothing to clear.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the layout, so a renamed id fails here at
   * bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // Both listeners forward to the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankCardList = finder.castView(finder.findRequiredView(source, R.id.bank_card_list, "field 'bankCardList'"), R.id.bank_card_list, "field 'bankCardList'");
    target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.container_bill_add, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap cannot open the
    // add-card screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.bankCardList = null;
    target.commonstatusview = null;
  }
}
