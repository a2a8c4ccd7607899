/*
 * Binds SerachActivity's seven layout views to its fields by id, casting each to the field's type.
 * Taps on the back area and on the clear-history text both go to the activity's single
 * onClick(View). unbind nulls the same seven fields that bind set.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;

public class SerachActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.SerachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description string if the id is missing from the layout,
    // so layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the two buttons apart by their id.
        target.onClick(p0);
      }
    });
    target.serachEd = finder.castView(finder.findRequiredView(source, R.id.serach_ed, "field 'serachEd'"), R.id.serach_ed, "field 'serachEd'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.commonstatusview = finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    target.historyList = finder.castView(finder.findRequiredView(source, R.id.history_list, "field 'historyList'"), R.id.history_list, "field 'historyList'");
    // view is reused for the second clickable view after the first one's listener has already been
    // set.
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = finder.castView(view, R.id.clear_history, "field 'clearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serachHistoryLinear = finder.castView(finder.findRequiredView(source, R.id.serach_history_linear, "field 'serachHistoryLinear'"), R.id.serach_history_linear, "field 'serachHistoryLinear'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.serachEd = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.historyList = null;
    target.clearHistory = null;
    target.serachHistoryLinear = null;
  }
}
