/*
 * Binds BookingOrderActivity's back area, booking list and status view. Clicks on the back area go
 * through a debouncing listener to target.onClick. unbind clears all three fields.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class BookingOrderActivity$$ViewBinder<T extends BookingOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails with this message if ll_backimg is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contentView and commonstatusview are only stored; the activity exposes them to its
    // presenter.
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the back view keeps its click listener.
    target.llBackimg = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
