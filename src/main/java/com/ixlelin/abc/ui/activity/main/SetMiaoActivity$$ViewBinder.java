/*
 * Wires SetMiaoActivity's views: bind finds the back row and the switch in the source and stores
 * them in the target's fields. It also gives the back row a click listener that calls
 * onViewClicked, and unbind clears both fields.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class SetMiaoActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.SetMiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent, so the layout
    // must contain ll_backimg.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'");
    target.switchBt = finder.castView(view, R.id.switch_bt, "field 'switchBt'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.switchBt = null;
  }
}
