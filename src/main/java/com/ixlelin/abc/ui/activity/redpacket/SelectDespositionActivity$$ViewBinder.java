/*
 * Binds SelectDespositionActivity's back button, title container, list and status view to its
 * fields. A click on the back button goes through a debouncing listener to the no-argument
 * onViewClicked, and unbind sets all four fields back to null.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;

public class SelectDespositionActivity$$ViewBinder<T extends SelectDespositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no view because only the back button is routed to it.
        target.onViewClicked();
      }
    });
    // Lookup fails with the quoted field name if the id is missing or the view has another type.
    target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.contentView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.llTitle = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
