/*
 * Connects HistoryHaveActivity's annotated fields to the views in its layout and sends clicks on
 * the back row and on both date rows to its onClick(View). bind looks up each view by id on the
 * source and casts it into the matching field. For clickable rows it also attaches a listener.
 * unbind clears the same seven fields again.
 */
package com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class HistoryHaveActivity$$ViewBinder<T extends com.ixlelin.abc.ui.fragment.tradeUi.tradequeryActivity.HistoryHaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method. Every id bound here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops a click that follows another too closely. The clicked view
    // is passed through so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(			p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart'");
    target.timeStart = finder.castView(view, R.id.time_start, "field 'timeStart'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(			p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd'");
    target.timeEnd = finder.castView(view, R.id.time_end, "field 'timeEnd'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(			p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, but the click listeners set in bind stay attached to
    // those views.
    target.llBackimg = null;
    target.timeStart = null;
    target.llStart = null;
    target.timeEnd = null;
    target.llEnd = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
