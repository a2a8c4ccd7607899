/*
 * Fills BuyAndSellFragment's three view fields from its layout through ButterKnife, and clears
 * them again on unbind.
 */
package com.ixlelin.abc.ui.fragment.price.hot;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class BuyAndSellFragment$$ViewBinder<T extends BuyAndSellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source and fit the field's type. The quoted text names the field in the
   * error raised otherwise.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_fragment_linear, "field 'hotFragmentLinear'");
    target.hotFragmentLinear = finder.castView(view, R.id.hot_fragment_linear, "field 'hotFragmentLinear'");
    view = finder.findRequiredView(source, R.id.hot_fragment_hscroll, "field 'hotFragmentHscroll'");
    target.hotFragmentHscroll = finder.castView(view, R.id.hot_fragment_hscroll, "field 'hotFragmentHscroll'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  /**
   * Nulling the fields drops the old views, so the fragment must not use them until the next bind.
   */
  @Override public void unbind(T target) {
    target.hotFragmentLinear = null;
    target.hotFragmentHscroll = null;
    target.commonstatusview = null;
  }
}
