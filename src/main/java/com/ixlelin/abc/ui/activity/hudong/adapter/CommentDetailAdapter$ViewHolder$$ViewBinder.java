/*
 * Binds the comment row holder's fourteen view fields to views found in a row layout, and clears
 * them again. bind looks each view up by resource id through the ButterKnife Finder, casts it to
 * the field's declared type and stores it on target; unbind sets the same fourteen fields back to
 * null. The two methods have to list the same fields, so that no bound view stays referenced after
 * unbind.
 */
package com.ixlelin.abc.ui.activity.hudong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.comment.PraiseListView;

public class CommentDetailAdapter$ViewHolder$$ViewBinder<T extends CommentDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the quoted description names the field in the error ButterKnife
   * raises when source has no view with that id, so a layout missing any of these ids fails here
   * rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = (ImageView) finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.comment_upnum, "field 'commentUpnum'");
    target.commentUpnum = (TextView) finder.castView(view, R.id.comment_upnum, "field 'commentUpnum'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = (TextView) finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = (TextView) finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.commrnt_detail, "field 'commrntDetail'");
    target.commrntDetail = (TextView) finder.castView(view, R.id.commrnt_detail, "field 'commrntDetail'");
    // The field name commentImage differs from its id img_gridview; the description string uses
    // the field name.
    view = finder.findRequiredView(source, R.id.img_gridview, "field 'commentImage'");
    target.commentImage = (JoyGridView) finder.castView(view, R.id.img_gridview, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.praiseListView, "field 'praiseListView'");
    target.praiseListView = (PraiseListView) finder.castView(view, R.id.praiseListView, "field 'praiseListView'");
    view = finder.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
    // No cast is needed because linDig is declared as a plain View.
    target.linDig = view;
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = (CommentListView) finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.total_comment, "field 'totalComment'");
    target.totalComment = (TextView) finder.castView(view, R.id.total_comment, "field 'totalComment'");
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
    target.digCommentBody = (LinearLayout) finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findRequiredView(source, R.id.comment_delete, "field 'mDeleteTv'");
    target.mDeleteTv = (TextView) finder.castView(view, R.id.comment_delete, "field 'mDeleteTv'");
    view = finder.findRequiredView(source, R.id.is_inverstor, "field 'isShow'");
    target.isShow = (ImageView) finder.castView(view, R.id.is_inverstor, "field 'isShow'");
  }

  /**
   * Dropping the references lets the row views be collected while the holder object is still
   * reachable; the fields cannot be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.commentHead = null;
    target.userName = null;
    target.commentUpnum = null;
    target.commentNum = null;
    target.commentTime = null;
    target.commrntDetail = null;
    target.commentImage = null;
    target.praiseListView = null;
    target.linDig = null;
    target.commentList = null;
    target.totalComment = null;
    target.digCommentBody = null;
    target.mDeleteTv = null;
    target.isShow = null;
  }
}
