/*
 * Connects TopUpWithdrawalActivity's four annotated view fields to views found in the given
 * source, and clears them again, following the ButterKnife ViewBinder contract of bind and then
 * unbind.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;

public class TopUpWithdrawalActivity$$ViewBinder<T extends TopUpWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps: findRequiredView looks the id up in source and fails,
   * naming the field through the description string, when the view is absent; castView then
   * converts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topup_toolbar, "field 'topupToolbar'");
    target.topupToolbar = finder.castView(view, R.id.topup_toolbar, "field 'topupToolbar'");
    view = finder.findRequiredView(source, R.id.topup_recycler, "field 'topupRecycler'");
    target.topupRecycler = finder.castView(view, R.id.topup_recycler, "field 'topupRecycler'");
    view = finder.findRequiredView(source, R.id.topup_statusview, "field 'topupStatusview'");
    target.topupStatusview = finder.castView(view, R.id.topup_statusview, "field 'topupStatusview'");
    view = finder.findRequiredView(source, R.id.topup_refresh, "field 'topupRefresh'");
    target.topupRefresh = finder.castView(view, R.id.topup_refresh, "field 'topupRefresh'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.topupToolbar = null;
    target.topupRecycler = null;
    target.topupStatusview = null;
    target.topupRefresh = null;
  }
}
