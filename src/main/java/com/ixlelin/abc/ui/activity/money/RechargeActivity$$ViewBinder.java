/*
 * Connects RechargeActivity's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each view by id, casts it into the matching field, and wires six clickable
 * views to the single target.onClick through debouncing listeners. unbind later nulls the nine
 * fields. bind has to run after the activity's layout is in place, because every lookup is
 * required.
 */
package com.ixlelin.abc.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here. The description
   * string names the field or method and only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_amount_num, "field 'rechargeAmountNum'");
    target.rechargeAmountNum = finder.castView(view, R.id.recharge_amount_num, "field 'rechargeAmountNum'");
    view = finder.findRequiredView(source, R.id.rechgre_alipay_select_image, "field 'rechgreAlipaySelectImage'");
    target.rechgreAlipaySelectImage = finder.castView(view, R.id.rechgre_alipay_select_image, "field 'rechgreAlipaySelectImage'");
    view = finder.findRequiredView(source, R.id.rechgre_daechongzhi_select_image, "field 'rechgreDaechongzhiSelectImage'");
    target.rechgreDaechongzhiSelectImage = finder.castView(view, R.id.rechgre_daechongzhi_select_image, "field 'rechgreDaechongzhiSelectImage'");
    view = finder.findRequiredView(source, R.id.rechgre_weixin_select_image, "field 'rechgreWeixinSelectImage'");
    target.rechgreWeixinSelectImage = finder.castView(view, R.id.rechgre_weixin_select_image, "field 'rechgreWeixinSelectImage'");
    // The pay button is both a bound field and a click source, so the same view is reused for the
    // listener set just below.
    view = finder.findRequiredView(source, R.id.recharge_amount_button, "field 'rechargeAmountButton' and method 'onClick'");
    target.rechargeAmountButton = finder.castView(view, R.id.recharge_amount_button, "field 'rechargeAmountButton'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, which
    // keeps a quick double tap from reaching onClick twice. Every listener in bind forwards to the
    // same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.wx_desc, "field 'wx_desc'");
    target.wx_desc = finder.castView(view, R.id.wx_desc, "field 'wx_desc'");
    view = finder.findRequiredView(source, R.id.zhifubao_desc, "field 'zhifubao_desc'");
    target.zhifubao_desc = finder.castView(view, R.id.zhifubao_desc, "field 'zhifubao_desc'");
    view = finder.findRequiredView(source, R.id.dae_desc, "field 'dae_desc'");
    target.dae_desc = finder.castView(view, R.id.dae_desc, "field 'dae_desc'");
    // The back button, the three payment rows and the "more" container only get listeners; no
    // field holds them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rechgre_alipay_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rechgre_weixin_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rechgre_daechongzhi_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the nine fields that bind assigned; the click listeners set on the views stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.rechargeAmountNum = null;
    target.rechgreAlipaySelectImage = null;
    target.rechgreDaechongzhiSelectImage = null;
    target.rechgreWeixinSelectImage = null;
    target.rechargeAmountButton = null;
    target.group = null;
    target.wx_desc = null;
    target.zhifubao_desc = null;
    target.dae_desc = null;
  }
}
