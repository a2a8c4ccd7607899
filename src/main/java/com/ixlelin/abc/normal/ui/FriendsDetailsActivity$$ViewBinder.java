/*
 * Binds the three views FriendsDetailsActivity marks with @Bind. bind looks each id up in the
 * given source, casts the view to the field's type and stores it on the target, and unbind clears
 * the same fields so the activity stops holding its views.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.normal.widget.BasicStatusView;

public class FriendsDetailsActivity$$ViewBinder<T extends FriendsDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field text passed to findRequiredView and castView names the field in the error
    // raised when an id is missing or has the wrong view type.
    View view;
    view = finder.findRequiredView(source, R.id.frienddetail_toolbar, "field 'frienddetailToolbar'");
    target.frienddetailToolbar = (CustomToolbar) finder.castView(view, R.id.frienddetail_toolbar, "field 'frienddetailToolbar'");
    view = finder.findRequiredView(source, R.id.friendsdetail_recycle, "field 'friendsdetailRecycle'");
    target.friendsdetailRecycle = (RecyclerView) finder.castView(view, R.id.friendsdetail_recycle, "field 'friendsdetailRecycle'");
      view = finder.findRequiredView(source, R.id.frienddetail_status, "field 'frienddetailStatus'");
      target.frienddetailStatus = (BasicStatusView) finder.castView(view, R.id.frienddetail_status, "field 'frienddetailStatus'");
  }

  @Override
  public void unbind(T target) {
    target.frienddetailToolbar = null;
    target.friendsdetailRecycle = null;
      target.frienddetailStatus = null;
  }
}
