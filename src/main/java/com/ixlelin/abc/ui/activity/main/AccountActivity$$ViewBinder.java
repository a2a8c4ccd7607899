/*
 * Connects AccountActivity to its layout: bind looks up each required view by id in the source,
 * casts it into the matching activity field, and routes clicks on the back row to the activity's
 * no-argument onClick. unbind clears the same four fields so the activity no longer holds those
 * views.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AccountActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.main.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTotalWithdraw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_withdraw, "field 'tvTotalWithdraw'"), R.id.tv_total_withdraw, "field 'tvTotalWithdraw'");
    target.tvTotalRecharge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_recharge, "field 'tvTotalRecharge'"), R.id.tv_total_recharge, "field 'tvTotalRecharge'");
    target.tvTotalIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'"), R.id.tv_total_income, "field 'tvTotalIncome'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.tvTotalWithdraw = null;
    target.tvTotalRecharge = null;
    target.tvTotalIncome = null;
  }
}
