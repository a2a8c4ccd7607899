/*
 * Connects AboutActivity to its layout: bind finds the back image and version label by ID, stores
 * them in the activity's fields and sends the image's clicks to onViewClicked, while unbind clears
 * both fields again.
 */
package com.ixlelin.abc.normal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_finish, "field 'aboutFinish' and method 'onViewClicked'");
    target.aboutFinish = finder.castView(view, R.id.about_finish, "field 'aboutFinish'");
    // The debouncing listener drops a click that follows too closely on one already handled, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.aboutVersion = finder.castView(finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'"), R.id.about_version, "field 'aboutVersion'");
  }

  @Override public void unbind(T target) {
    target.aboutFinish = null;
    target.aboutVersion = null;
  }
}
