/*
 * Generated ButterKnife binder for ChatGropContactActivity that looks up seven views in the
 * layout, casts each one into the matching activity field, and attaches a debounced click listener
 * to the back area. unbind clears the same seven fields.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.chatcontact.SideBar;

public class ChatGropContactActivity$$ViewBinder<T extends ChatGropContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in ButterKnife's error when the id is missing from the
    // layout, so a renamed id fails at bind time and not later.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.group_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.country_lvcountry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.top_char, "field 'topChar'");
    target.topChar = finder.castView(view, R.id.top_char, "field 'topChar'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  /**
   * Nulling every bound field stops the activity from holding views after its layout is released.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.groupTitle = null;
    target.mListView = null;
    target.topChar = null;
    target.topLayout = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
