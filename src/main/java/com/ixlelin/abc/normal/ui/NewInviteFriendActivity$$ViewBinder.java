/*
 * Binds the invite screen's views into the activity's fields and sends taps on the close icon and
 * the rules text to onViewClicked. bind must run against a source that already holds the inflated
 * layout, because findRequiredView fails on a missing id. unbind clears the four fields again.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class NewInviteFriendActivity$$ViewBinder<T extends NewInviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field cast and the click listener, so the view is found once.
    // DebouncingOnClickListener drops a repeat tap that comes before the previous one has been
    // handled.
    view = (View) finder.findRequiredView(source, R.id.invite_finish, "field 'inviteFinish' and method 'onViewClicked'");
    target.inviteFinish = (ImageView) finder.castView(view, R.id.invite_finish, "field 'inviteFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteRecycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.invite_recycle, "field 'inviteRecycle'"), R.id.invite_recycle, "field 'inviteRecycle'");
    target.inviteToolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.invite_toolbar, "field 'inviteToolbar'"), R.id.invite_toolbar, "field 'inviteToolbar'");
    view = (View) finder.findRequiredView(source, R.id.invite_rule, "field 'invite_rule' and method 'onViewClicked'");
    target.invite_rule = (TextView) finder.castView(view, R.id.invite_rule, "field 'invite_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.inviteFinish = null;
    target.inviteRecycle = null;
    target.inviteToolbar = null;
    target.invite_rule = null;
  }
}
