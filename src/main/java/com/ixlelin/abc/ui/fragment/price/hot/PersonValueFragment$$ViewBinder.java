/*
 * Fills PersonValueFragment's hotFragmentLinear, hotFragmentHscroll and commonstatusview from the
 * views of its layout, and sets them back to null on unbind.
 */
package com.ixlelin.abc.ui.fragment.price.hot;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;

public class PersonValueFragment$$ViewBinder<T extends PersonValueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type fails with the quoted field
   * name.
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
   * Releases the three views, which the fragment may not use until bind runs again.
   */
  @Override public void unbind(T target) {
    target.hotFragmentLinear = null;
    target.hotFragmentHscroll = null;
    target.commonstatusview = null;
  }
}
