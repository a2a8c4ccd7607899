/*
 * Binds the privilege screen's toolbar, amount label and buy button to the matching activity
 * fields by view ID, and unbind nulls the same three fields so the activity keeps no view
 * references.
 */
package com.ixlelin.abc.normal.ui;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class BuyPrivilegesActivity$$ViewBinder<T extends BuyPrivilegesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name if the layout lacks the ID, so each of
    // these three views must be present.
    target.buypToolebar = finder.castView(finder.findRequiredView(source, R.id.buyp_toolebar, "field 'buypToolebar'"), R.id.buyp_toolebar, "field 'buypToolebar'");
    target.buypMoney = finder.castView(finder.findRequiredView(source, R.id.buyp_money, "field 'buypMoney'"), R.id.buyp_money, "field 'buypMoney'");
    target.buypri_but = finder.castView(finder.findRequiredView(source, R.id.buypri_but, "field 'buypri_but'"), R.id.buypri_but, "field 'buypri_but'");
  }

  @Override public void unbind(T target) {
    target.buypToolebar = null;
    target.buypMoney = null;
    target.buypri_but = null;
  }
}
