/*
 * Binds the announcement page's views into the target's fields and routes clicks on the back area
 * and on the llEidt container to onViewClicked through debouncing listeners. The remaining views,
 * including tvEdit, are bound as fields only. unbind nulls every field that bind filled.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class GroupSetNotifyActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.groupchat.GroupSetNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.nickname = finder.castView(finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
    target.postTime = finder.castView(finder.findRequiredView(source, R.id.post_time, "field 'postTime'"), R.id.post_time, "field 'postTime'");
    target.layoutUser = finder.castView(finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'"), R.id.layout_user, "field 'layoutUser'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    target.notifyText = finder.castView(finder.findRequiredView(source, R.id.notify_text, "field 'notifyText'"), R.id.notify_text, "field 'notifyText'");
    // tvEdit is bound without a click listener here; taps on the edit bar reach the activity only
    // through the llEidt container bound below.
    target.tvEdit = finder.castView(finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'");
    // The reused view variable now holds llEidt, so the listener set next belongs to that
    // container and not to tvEdit.
    view = finder.findRequiredView(source, R.id.ll_eidt, "field 'llEidt' and method 'onViewClicked'");
    target.llEidt = finder.castView(view, R.id.ll_eidt, "field 'llEidt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all ten fields set in bind, in the same order.
    target.llBackimg = null;
    target.llTitle = null;
    target.ivHead = null;
    target.nickname = null;
    target.postTime = null;
    target.layoutUser = null;
    target.etInput = null;
    target.notifyText = null;
    target.tvEdit = null;
    target.llEidt = null;
  }
}
