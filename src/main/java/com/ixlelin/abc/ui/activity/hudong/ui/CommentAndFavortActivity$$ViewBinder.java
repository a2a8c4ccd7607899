/*
 * Binds the comment-and-likes screen's views by id into the activity's fields, and clears them
 * again when the screen is unbound. Each view is looked up in the source as a required view and
 * cast to its field's type. Only the back row and the send button get click listeners, and both
 * forward to the activity's single onClick, which switches on the view id. unbind only nulls the
 * fields and removes no listeners.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

public class CommentAndFavortActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.hudong.ui.CommentAndFavortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back row is looked up once and kept in view, because the same instance has to be both
    // assigned to the field and given the click listener.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on back or
    // send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text in each lookup describes the field and is used in the error ButterKnife reports if
    // the id is missing or the view has the wrong type.
    target.group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'");
    target.idViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'"), R.id.id_viewpager, "field 'idViewpager'");
    target.upRead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.up_read, "field 'upRead'"), R.id.up_read, "field 'upRead'");
    target.commentRead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_read, "field 'commentRead'"), R.id.comment_read, "field 'commentRead'");
    target.circleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'"), R.id.circleEt, "field 'circleEt'");
    // The send button is bound the same way as the back row, so both ids share one click path into
    // target.onClick.
    view = (View) finder.findRequiredView(source, R.id.sendBt, "field 'sendBt' and method 'onClick'");
    target.sendBt = (Button) finder.castView(view, R.id.sendBt, "field 'sendBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTextLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'"), R.id.editText_ll, "field 'editTextLl'");
    target.commentRelativeLayout = (KeyboardListenLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'"), R.id.comment_relative_layout, "field 'commentRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.group = null;
    target.idViewpager = null;
    target.upRead = null;
    target.commentRead = null;
    target.circleEt = null;
    target.sendBt = null;
    target.editTextLl = null;
    target.commentRelativeLayout = null;
  }
}
