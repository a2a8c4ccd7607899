/*
 * Binds the views of RedTotalRecordActivity's layout to the activity's fields and routes its
 * clicks. bind looks up each required view by id in source through finder, casts it to the field's
 * type and stores it on target. The back and "more" containers also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked with the clicked view, so the
 * activity's switch on the view id decides what happens. unbind sets all five fields back to null.
 */
package com.ixlelin.abc.ui.activity.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;

public class RedTotalRecordActivity$$ViewBinder<T extends RedTotalRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the two views that need both a field and a listener, so each of them is looked up
    // only once.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description string goes into the exception message if the id is missing from the layout
    // or the view has another type.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onViewClicked'");
    target.containerMore = (LinearLayout) finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contentView = (GruySmoothListView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.title = null;
    target.containerMore = null;
    target.contentView = null;
    target.commonstatusview = null;
  }
}
