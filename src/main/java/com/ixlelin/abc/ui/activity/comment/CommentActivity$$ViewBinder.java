/*
 * Connects CommentActivity's layout to its fields through ButterKnife's ViewBinder contract. bind
 * looks up twelve required views by ID in source and casts each to its field's type. It attaches
 * debounced click listeners to the back area and the open-editor row, and both forward to
 * target.onClick, where a switch on the view ID picks the action. unbind sets the same twelve
 * fields back to null.
 */
package com.ixlelin.abc.ui.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.CommonStatusView;
import com.ixlelin.abc.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.abc.widget.keyboard.KeyboardListenLayout;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing ID instead of returning null, and the description
    // string names the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
    target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
    // DebouncingOnClickListener drops repeat clicks until the main thread has run its posted
    // reset, so a fast double tap on the back area reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = (TextView) finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (GruySmoothListView) finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'");
    target.commonstatusview = (CommonStatusView) finder.castView(view, R.id.commonstatusview, "field 'commonstatusview'");
    view = finder.findRequiredView(source, R.id.comment_send, "field 'commentSend'");
    target.commentSend = (TextView) finder.castView(view, R.id.comment_send, "field 'commentSend'");
    view = finder.findRequiredView(source, R.id.to_comment_ll, "field 'toCommentLl' and method 'onClick'");
    target.toCommentLl = (LinearLayout) finder.castView(view, R.id.to_comment_ll, "field 'toCommentLl'");
    // The open-editor row shares the same onClick as the back area; CommentActivity tells them
    // apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = (EditText) finder.castView(view, R.id.circleEt, "field 'circleEt'");
    // sendBt gets no listener here; CommentActivity attaches one at runtime each time the editor
    // opens with a config.
    view = finder.findRequiredView(source, R.id.sendBt, "field 'sendBt'");
    target.sendBt = (Button) finder.castView(view, R.id.sendBt, "field 'sendBt'");
    view = finder.findRequiredView(source, R.id.editText_ll, "field 'editTextLl'");
    target.editTextLl = (LinearLayout) finder.castView(view, R.id.editText_ll, "field 'editTextLl'");
    // The body_rl view is stored as field body, whose layout listener CommentActivity uses to
    // measure the keyboard.
    view = finder.findRequiredView(source, R.id.body_rl, "field 'body'");
    target.body = (RelativeLayout) finder.castView(view, R.id.body_rl, "field 'body'");
    view = finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'");
    target.titleLl = (LinearLayout) finder.castView(view, R.id.title_ll, "field 'titleLl'");
    view = finder.findRequiredView(source, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
    target.commentRelativeLayout = (KeyboardListenLayout) finder.castView(view, R.id.comment_relative_layout, "field 'commentRelativeLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.llBackimg = null;
    target.commentTitle = null;
    target.contentView = null;
    target.commonstatusview = null;
    target.commentSend = null;
    target.toCommentLl = null;
    target.circleEt = null;
    target.sendBt = null;
    target.editTextLl = null;
    target.body = null;
    target.titleLl = null;
    target.commentRelativeLayout = null;
  }
}
