/*
 * Binds three views from the inflated layout to the matching fields of a RedReturnActivity and
 * sends clicks on each of them to the target's single onViewClicked handler. bind repeats the same
 * steps for each id: look the view up, cast it into the target field, then attach a listener.
 * unbind only clears the three fields.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class RedReturnActivity$$ViewBinder<T extends RedReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an error if the id is not in the layout, and the description text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // does not start a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_red_record, "field 'checkRedRecord' and method 'onViewClicked'");
    target.checkRedRecord = finder.castView(view, R.id.check_red_record, "field 'checkRedRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views from the activity; the click listeners attached in
    // bind stay on the views.
    target.llBackimg = null;
    target.containerMore = null;
    target.checkRedRecord = null;
  }
}
