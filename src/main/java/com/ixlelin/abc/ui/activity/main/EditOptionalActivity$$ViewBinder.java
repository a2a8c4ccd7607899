/*
 * Connects the views of the watchlist editing screen to the fields of an EditOptionalActivity, and
 * clears those fields again. bind looks up each view by its resource id in source, casts it to the
 * field's type and stores it on target. The back button, search entry and delete button also get a
 * DebouncingOnClickListener that forwards to target.onClick, so one switch in the activity handles
 * all three. unbind sets back to null exactly the seven fields that bind filled.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.draglist.DragListView;

public class EditOptionalActivity$$ViewBinder<T extends EditOptionalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // so a layout edit that drops one of these ids breaks binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener swallows clicks that come in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'"), R.id.webview_title, "field 'webviewTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_serach, "field 'llSerach' and method 'onClick'");
    target.llSerach = (LinearLayout) finder.castView(view, R.id.ll_serach, "field 'llSerach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dragList = (DragListView) finder.castView((View) finder.findRequiredView(source, R.id.dragList, "field 'dragList'"), R.id.dragList, "field 'dragList'");
    view = (View) finder.findRequiredView(source, R.id.delete_optional, "field 'deleteOptional' and method 'onClick'");
    target.deleteOptional = (TextView) finder.castView(view, R.id.delete_optional, "field 'deleteOptional'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityEditOptional = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_edit_optional, "field 'activityEditOptional'"), R.id.activity_edit_optional, "field 'activityEditOptional'");
    target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  /**
   * Only the field references are released here; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.webviewTitle = null;
    target.llSerach = null;
    target.dragList = null;
    target.deleteOptional = null;
    target.activityEditOptional = null;
    target.commonstatusview = null;
  }
}
