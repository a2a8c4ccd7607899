/*
 * Binds the reward screen's views to DistributionRewardActivity fields and routes its clicks to
 * that activity's single onClick handler. bind looks up each view in the source by resource id,
 * casts it to the field's type and stores it on the target. Four views (tv_invite, ll_backimg,
 * rule and tv_qrcode) get a debouncing listener that forwards the clicked view, so onClick tells
 * them apart by id. unbind clears the eight stored fields but leaves the listeners on the views.
 */
package com.ixlelin.abc.ui.activity.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CustomViewPager;

public class DistributionRewardActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.distribution.DistributionRewardActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is a required one, so a layout that lacks any of these ids fails at bind
    // time instead of leaving a null field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.invite_num, "field 'inviteNum'");
    target.inviteNum = finder.castView(view, R.id.invite_num, "field 'inviteNum'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.distribution_conduct, "field 'distributionConduct'");
    target.distributionConduct = finder.castView(view, R.id.distribution_conduct, "field 'distributionConduct'");
    // tv_invite is both stored and clickable, so one lookup serves both purposes. The listener is
    // attached to the same view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    // The debouncing listener ignores a repeat click that lands before the main thread has run
    // again, so a quick double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_no_income, "field 'linearNoIncome'");
    target.linearNoIncome = finder.castView(view, R.id.linear_no_income, "field 'linearNoIncome'");
    view = finder.findRequiredView(source, R.id.linear_have_income, "field 'linearHaveIncome'");
    target.linearHaveIncome = finder.castView(view, R.id.linear_have_income, "field 'linearHaveIncome'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    // ll_backimg, rule and tv_qrcode are only clickable and have no field, which is why unbind
    // does not clear them.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.inviteNum = null;
    target.income = null;
    target.distributionConduct = null;
    target.tvInvite = null;
    target.linearNoIncome = null;
    target.linearHaveIncome = null;
    target.group = null;
    target.idViewpager = null;
  }
}
