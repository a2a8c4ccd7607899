/*
 * Binds the about screen's back button, feedback row, user-agreement row and version label onto a
 * FindUsActivity by resource id, and nulls them in unbind. The three clickable views each forward
 * to target.onClick, so a new clickable id needs a listener here and a case in the activity's
 * switch.
 */
package com.ixlelin.abc.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;

public class FindUsActivity$$ViewBinder<T extends FindUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_send_topic, "field 'llSendTopic' and method 'onClick'");
    target.llSendTopic = (LinearLayout) finder.castView(view, R.id.ll_send_topic, "field 'llSendTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_user_order, "field 'llUserOrder' and method 'onClick'");
    target.llUserOrder = (LinearLayout) finder.castView(view, R.id.ll_user_order, "field 'llUserOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // version is bound for its text only and gets no listener.
    target.version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'");
  }

  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.llSendTopic = null;
    target.llUserOrder = null;
    target.version = null;
  }
}
