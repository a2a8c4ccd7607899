/*
 * Connects DetailsCommentListAdapter.ViewHolder to its row layout through ButterKnife. bind finds
 * each of the five views by id in source and stores it, cast to the field's type, in the matching
 * field; unbind clears the same five fields. Each lookup uses findRequiredView with a field
 * description, so a layout missing one of the ids fails in bind instead of leaving a null field.
 */
package com.ixlelin.abc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.comment.JoyGridView;

public class DetailsCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailsCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.comment_username, "field 'commentUsername'");
    target.commentUsername = finder.castView(view, R.id.comment_username, "field 'commentUsername'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_gridview, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.comment_gridview, "field 'commentImage'");
  }

  /**
   * Drops the holder's view references that bind set.
   */
  @Override public void unbind(T target) {
    target.commentHead = null;
    target.commentUsername = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentImage = null;
  }
}
