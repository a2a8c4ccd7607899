/*
 * Connects a GroupDetailsActivity to the views of its layout through ButterKnife's Finder. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. Seven views also get a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked, which then tells the views apart by id. unbind clears the same fourteen
 * fields bind filled; the clearrecord view is never stored in a field, so there is nothing to
 * clear for it. bind has to run after the layout is inflated, because a required view that is
 * missing makes findRequiredView throw rather than return null.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class GroupDetailsActivity$$ViewBinder<T extends GroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup repeats the same two steps: findRequiredView fails with the given description if
   * the id is absent, and castView checks the view against the field's declared type. A layout
   * change that drops or retypes a view therefore fails here at bind time, not later in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.re_look_more, "field 'reLookMore' and method 'onViewClicked'");
    target.reLookMore = finder.castView(view, R.id.re_look_more, "field 'reLookMore'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on this row reaches onViewClicked once instead of starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.no_set_group_notification, "field 'noSetGroupNotification' and method 'onViewClicked'");
    target.noSetGroupNotification = finder.castView(view, R.id.no_set_group_notification, "field 'noSetGroupNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.set_group_notification, "field 'setGroupNotification' and method 'onViewClicked'");
    target.setGroupNotification = finder.castView(view, R.id.set_group_notification, "field 'setGroupNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // switchBtn and setGroupIsDisturb get no listener here; the activity attaches the switch's
    // change listener itself in initData.
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'");
    target.switchBtn = finder.castView(view, R.id.switch_btn, "field 'switchBtn'");
    view = finder.findRequiredView(source, R.id.set_group_isDisturb, "field 'setGroupIsDisturb'");
    target.setGroupIsDisturb = finder.castView(view, R.id.set_group_isDisturb, "field 'setGroupIsDisturb'");
    view = finder.findRequiredView(source, R.id.set_group_nickname, "field 'setGroupNickname' and method 'onViewClicked'");
    target.setGroupNickname = finder.castView(view, R.id.set_group_nickname, "field 'setGroupNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onViewClicked'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.tv_haveno_notify_set, "field 'tvHavenoNotifySet'");
    target.tvHavenoNotifySet = finder.castView(view, R.id.tv_haveno_notify_set, "field 'tvHavenoNotifySet'");
    view = finder.findRequiredView(source, R.id.iv_haveno_notify_set, "field 'ivHavenoNotifySet'");
    target.ivHavenoNotifySet = finder.castView(view, R.id.iv_haveno_notify_set, "field 'ivHavenoNotifySet'");
    view = finder.findRequiredView(source, R.id.tv_have_notify_set, "field 'tvHaveNotifySet'");
    target.tvHaveNotifySet = finder.castView(view, R.id.tv_have_notify_set, "field 'tvHaveNotifySet'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.bootom_btn, "field 'bootomBtn' and method 'onViewClicked'");
    target.bootomBtn = finder.castView(view, R.id.bootom_btn, "field 'bootomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // clearrecord is bound only for its click, so no field holds it and unbind has nothing to null
    // for it.
    view = finder.findRequiredView(source, R.id.clearrecord, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so after unbind the target holds no reference to the
   * old view tree.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.reLookMore = null;
    target.noSetGroupNotification = null;
    target.setGroupNotification = null;
    target.switchBtn = null;
    target.setGroupIsDisturb = null;
    target.setGroupNickname = null;
    target.llBackimg = null;
    target.groupName = null;
    target.tvHavenoNotifySet = null;
    target.ivHavenoNotifySet = null;
    target.tvHaveNotifySet = null;
    target.nickname = null;
    target.bootomBtn = null;
  }
}
