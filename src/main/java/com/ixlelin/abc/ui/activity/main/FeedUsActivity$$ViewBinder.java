/*
 * Looks up the feedback screen's views in source by id, casts them and stores them on a
 * FeedUsActivity, then clears the same fields in unbind. Only the back button and containerMore
 * get a click listener, which forwards to target.onClick; send and edFeed are bound as plain
 * fields.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class FeedUsActivity$$ViewBinder<T extends FeedUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'"), R.id.webview_title, "field 'webviewTitle'");
    target.send = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'");
    // setOnClickListener makes a view clickable on Android, so the activity's setClickable(false)
    // on containerMore only holds if it runs after this binding.
    view = (View) finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onClick'");
    target.containerMore = (LinearLayout) finder.castView(view, R.id.container_more, "field 'containerMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edFeed is bound without a listener; the activity attaches its own TextWatcher.
    target.edFeed = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_feed, "field 'edFeed'"), R.id.ed_feed, "field 'edFeed'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.webviewTitle = null;
    target.send = null;
    target.containerMore = null;
    target.edFeed = null;
  }
}
