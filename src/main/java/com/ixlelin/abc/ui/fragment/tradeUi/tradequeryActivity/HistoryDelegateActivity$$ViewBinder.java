/*
 * Binds HistoryDelegateActivity's seven views by id into its fields and routes clicks on the back,
 * start-date and end-date containers to its onClick. unbind sets every field back to null. Each
 * lookup fails with the quoted description if the id is absent from the source.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class HistoryDelegateActivity$$ViewBinder<T extends HistoryDelegateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens a picker or leaves the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart'");
    target.timeStart = finder.castView(view, R.id.time_start, "field 'timeStart'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd'");
    target.timeEnd = finder.castView(view, R.id.time_end, "field 'timeEnd'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  /**
   * Clearing the fields lets the activity let go of its views. The click listeners stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.timeStart = null;
    target.llStart = null;
    target.timeEnd = null;
    target.llEnd = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
