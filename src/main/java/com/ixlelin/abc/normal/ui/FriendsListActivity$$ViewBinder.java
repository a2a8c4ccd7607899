/*
 * Binds the recycler, toolbar and status view of FriendsListActivity by id from the given source
 * and casts each one to its field type. unbind sets the same three fields back to null.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.widget.BasicStatusView;

public class FriendsListActivity$$ViewBinder<T extends FriendsListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_recycle, "field 'friendsRecycle'");
    target.friendsRecycle = (RecyclerView) finder.castView(view, R.id.friends_recycle, "field 'friendsRecycle'");
    view = finder.findRequiredView(source, R.id.friends_toolbar, "field 'friendsToolbar'");
    target.friendsToolbar = (CustomToolbar) finder.castView(view, R.id.friends_toolbar, "field 'friendsToolbar'");
      // The status view's id is friends_statusview while its field is statusview; the quoted text
      // names the field in the error when the view is missing.
      view = finder.findRequiredView(source, R.id.friends_statusview, "field 'statusview'");
      target.statusview = (BasicStatusView) finder.castView(view, R.id.friends_statusview, "field 'statusview'");
  }

  @Override
  public void unbind(T target) {
    target.friendsRecycle = null;
    target.friendsToolbar = null;
      target.statusview = null;
  }
}
