/*
 * Wires ProtectActivity's layout views into its fields and sends taps on the back area to the
 * activity's onClick. Every view here is required, so bind must run after the layout is inflated,
 * and unbind clears the same four fields so the activity no longer holds them.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.swipemenulistview.SwipeMenuListView;
import com.ixlelin.abc.widget.switchbutton.SwitchButton;

public class ProtectActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.ProtectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in view so it both fills the field and receives the click listener;
    // the description string is what the finder reports if the id is absent.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.switchBt = finder.castView(finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'"), R.id.switch_bt, "field 'switchBt'");
    target.swipelistView = finder.castView(finder.findRequiredView(source, R.id.swipelist_view, "field 'swipelistView'"), R.id.swipelist_view, "field 'swipelistView'");
    target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.switchBt = null;
    target.swipelistView = null;
    target.commonstatusview = null;
  }
}
