/*
 * Binds the nickname editing page's views. Each required view is looked up by id and cast into the
 * matching target field. Clicks on the back area and on the edit text view are routed to the
 * target's onViewClicked through a debouncing listener.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class GroupSetNicknameActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.groupchat.GroupSetNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away when the layout lacks the id, so a renamed id shows up at
    // bind time and not as a null field later.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind filled, so the activity no longer holds the views
    // after unbinding.
    target.llBackimg = null;
    target.etInput = null;
    target.tvEdit = null;
  }
}
