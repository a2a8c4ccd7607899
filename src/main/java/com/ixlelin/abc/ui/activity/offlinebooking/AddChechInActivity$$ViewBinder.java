/*
 * Binds the check-in form's views into an AddChechInActivity. bind looks up each required view by
 * id and stores it in the matching target field. Clicks on the back area and on the confirm row go
 * through a debouncing listener to target.onClick. unbind clears the same five fields.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AddChechInActivity$$ViewBinder<T extends AddChechInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the onClick method, so if this id is missing from the
    // layout the failure lists every binding that needs it.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addEdit is only stored; unlike ll_backimg and rule, no click listener is attached to it.
    target.addEdit = finder.castView(finder.findRequiredView(source, R.id.add_edit, "field 'addEdit'"), R.id.add_edit, "field 'addEdit'");
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onClick'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addName = finder.castView(finder.findRequiredView(source, R.id.add_name, "field 'addName'"), R.id.add_name, "field 'addName'");
    target.addIdcard = finder.castView(finder.findRequiredView(source, R.id.add_idcard, "field 'addIdcard'"), R.id.add_idcard, "field 'addIdcard'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind remain on the views.
    target.llBackimg = null;
    target.addEdit = null;
    target.rule = null;
    target.addName = null;
    target.addIdcard = null;
  }
}
