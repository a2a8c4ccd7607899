/*
 * Binds ChangeFragment's strip, scroll view and status view fields to views found in source, and
 * releases them in unbind.
 */
package com.ixlelin.abc.ui.fragment.price.hot;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class ChangeFragment$$ViewBinder<T extends ChangeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the quoted field when the id is absent, and castView
   * does the same when the view's type does not match.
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
   * After this the three fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.hotFragmentLinear = null;
    target.hotFragmentHscroll = null;
    target.commonstatusview = null;
  }
}
