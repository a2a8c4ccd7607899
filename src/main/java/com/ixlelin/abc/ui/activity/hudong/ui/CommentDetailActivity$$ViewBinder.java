/*
 * Binds the reply detail screen's views by id into the activity's fields, and clears them on
 * unbind. Each id is looked up as a required view and cast to the field's type. Only the back row
 * gets a debouncing listener, which forwards to the activity's onClick. The send button is bound
 * as a plain field, and its click handling is set by the activity itself.
 */
package com.ixlelin.abc.ui.activity.hudong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

public class CommentDetailActivity$$ViewBinder<T extends com.ixlelin.abc.ui.activity.hudong.ui.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back row is kept in a local variable, because the same view gets both the field and the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name in each description string is what ButterKnife reports if the view is missing
    // or of the wrong type.
    target.commentTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'"), R.id.comment_title, "field 'commentTitle'");
    target.contentView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.commonstatusview = (CommonStatusView) finder.castView((View) finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview, "field 'commonstatusview'");
    target.circleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'"), R.id.circleEt, "field 'circleEt'");
    // No listener is added to sendBt here, so any click handling it has comes from the activity's
    // own setOnClickListener call.
    target.sendBt = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sendBt, "field 'sendBt'"), R.id.sendBt, "field 'sendBt'");
    target.editTextLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'"), R.id.editText_ll, "field 'editTextLl'");
    // The field named body is bound from R.id.body_rl. The activity's layout listener watches this
    // view to measure the keyboard.
    target.body = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.body_rl, "field 'body'"), R.id.body_rl, "field 'body'");
    target.titleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'"), R.id.title_ll, "field 'titleLl'");
    target.commentRelativeLayout = (KeyboardListenLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'"), R.id.comment_relative_layout, "field 'commentRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.llBackimg = null;
    target.commentTitle = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.circleEt = null;
    target.sendBt = null;
    target.editTextLl = null;
    target.body = null;
    target.titleLl = null;
    target.commentRelativeLayout = null;
  }
}
