/*
 * Looks up MainActivity's pager and radio group by id, casts them into main_viewPager and rgp, and
 * fails with the named field if either is missing; unbind clears both fields.
 */
package com.ixlelin.abc.ui.activity.main;

import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.main_viewPager = finder.castView(finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewPager'"), R.id.main_viewpager, "field 'main_viewPager'");
    target.rgp = finder.castView(finder.findRequiredView(source, R.id.main_rgp, "field 'rgp'"), R.id.main_rgp, "field 'rgp'");
  }

  @Override public void unbind(T target) {
    target.main_viewPager = null;
    target.rgp = null;
  }
}
