/*
 * Connects a WriteOrderActivity to its inflated layout. bind looks up each required view by
 * resource id through the finder and casts it into the matching target field. It also attaches
 * debounced click listeners that all route to the activity's single onClick. unbind clears the
 * same nine field references afterwards. bind must run once the layout exists, because every
 * lookup uses findRequiredView and a missing id makes ButterKnife fail rather than leave a field
 * null.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is bound in two steps: findRequiredView fetches the view, with the quoted text
    // naming the field in any error, and castView converts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.weixin_img, "field 'weixin_img'");
    target.weixin_img = finder.castView(view, R.id.weixin_img, "field 'weixin_img'");
    view = finder.findRequiredView(source, R.id.weixin_intro, "field 'weixin_intro'");
    target.weixin_intro = finder.castView(view, R.id.weixin_intro, "field 'weixin_intro'");
    view = finder.findRequiredView(source, R.id.weixin_create, "field 'weixin_create'");
    target.weixin_create = finder.castView(view, R.id.weixin_create, "field 'weixin_create'");
    view = finder.findRequiredView(source, R.id.order_phone, "field 'order_phone'");
    target.order_phone = finder.castView(view, R.id.order_phone, "field 'order_phone'");
    view = finder.findRequiredView(source, R.id.weixinHao, "field 'weixinHao'");
    target.weixinHao = finder.castView(view, R.id.weixinHao, "field 'weixinHao'");
    // weixinCode is both a field and a click source, so the looked-up view stays in 'view' to
    // receive the listener right after the cast.
    view = finder.findRequiredView(source, R.id.weixinCode, "field 'weixinCode' and method 'onClick'");
    target.weixinCode = finder.castView(view, R.id.weixinCode, "field 'weixinCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.change_order_rg, "field 'change_order_rg'");
    target.change_order_rg = finder.castView(view, R.id.change_order_rg, "field 'change_order_rg'");
    view = finder.findRequiredView(source, R.id.desc_ll, "field 'desc_ll'");
    target.desc_ll = finder.castView(view, R.id.desc_ll, "field 'desc_ll'");
    view = finder.findRequiredView(source, R.id.hangquan_desc, "field 'hangquan_desc'");
    target.hangquan_desc = finder.castView(view, R.id.hangquan_desc, "field 'hangquan_desc'");
    // ll_backimg and order_submit are click-only, so no field is assigned and only the listener is
    // attached.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.order_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.weixin_img = null;
    target.weixin_intro = null;
    target.weixin_create = null;
    target.order_phone = null;
    target.weixinHao = null;
    target.weixinCode = null;
    target.change_order_rg = null;
    target.desc_ll = null;
    target.hangquan_desc = null;
  }
}
