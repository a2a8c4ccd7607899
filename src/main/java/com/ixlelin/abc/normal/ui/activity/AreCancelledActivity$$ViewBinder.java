/*
 * Binds and releases AreCancelledActivity's toolbar, tab indicator and pager fields, following the
 * ButterKnife ViewBinder contract.
 */
package com.ixlelin.abc.normal.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.syroza.widget.CustomToolbar;

import com.ixlelin.abc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AreCancelledActivity$$ViewBinder<T extends AreCancelledActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, failing with the quoted field description if the view is
   * missing, then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arecancelled_toolbar, "field 'arecancelledToolbar'");
    target.arecancelledToolbar = finder.castView(view, R.id.arecancelled_toolbar, "field 'arecancelledToolbar'");
    view = finder.findRequiredView(source, R.id.arecancelled_magic, "field 'arecancelledMagic'");
    target.arecancelledMagic = finder.castView(view, R.id.arecancelled_magic, "field 'arecancelledMagic'");
    view = finder.findRequiredView(source, R.id.arecancelled_vp, "field 'arecancelledVp'");
    target.arecancelledVp = finder.castView(view, R.id.arecancelled_vp, "field 'arecancelledVp'");
  }

  /**
   * Clears all three fields so the activity stops referencing its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.arecancelledToolbar = null;
    target.arecancelledMagic = null;
    target.arecancelledVp = null;
  }
}
