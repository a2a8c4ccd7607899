/*
 * Binds the toolbar, the list and the status view of the Taobao mall screen into the activity's
 * fields, failing through findRequiredView if any of these ids is missing from the layout.
 */
package com.ixlelin.abc.normal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;

public class TaoBaoMallActivity$$ViewBinder<T extends TaoBaoMallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tbmallToolbar = (CustomToolbar) finder.castView((View) finder.findRequiredView(source, R.id.tbmall_toolbar, "field 'tbmallToolbar'"), R.id.tbmall_toolbar, "field 'tbmallToolbar'");
    target.tbmallRecycle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tbmall_recycle, "field 'tbmallRecycle'"), R.id.tbmall_recycle, "field 'tbmallRecycle'");
    target.tbmallStatus = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.tbmall_status, "field 'tbmallStatus'"), R.id.tbmall_status, "field 'tbmallStatus'");
  }

  /**
   * Clears the bound fields; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.tbmallToolbar = null;
    target.tbmallRecycle = null;
    target.tbmallStatus = null;
  }
}
