/*
 * Copies each view of one comment row into the matching field of a CommentListAdapter.ViewHolder,
 * and clears those fields again. bind looks up every id in the source through the Finder, casts
 * the result to the field's declared type and assigns it. unbind nulls the same fields, so both
 * methods and the @Bind annotations in ViewHolder have to list the same ids and fields.
 */
package com.ixlelin.abc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.abc.R;
import com.ixlelin.abc.widget.comment.CommentListView;
import com.ixlelin.abc.widget.comment.JoyGridView;
import com.ixlelin.abc.widget.comment.PraiseListView;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a findRequiredView then castView pair against the same id. The quoted text
   * only names the field for the error raised when the id is absent from the row or the view has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.comment_upnum, "field 'commentUpnum'");
    target.commentUpnum = finder.castView(view, R.id.comment_upnum, "field 'commentUpnum'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.commrnt_detail, "field 'commrntDetail'");
    target.commrntDetail = finder.castView(view, R.id.commrnt_detail, "field 'commrntDetail'");
    // The id img_gridview feeds the field commentImage, so the message quotes the field name, not
    // the id.
    view = finder.findRequiredView(source, R.id.img_gridview, "field 'commentImage'");
    target.commentImage = finder.castView(view, R.id.img_gridview, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.praiseListView, "field 'praiseListView'");
    target.praiseListView = finder.castView(view, R.id.praiseListView, "field 'praiseListView'");
    view = finder.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
    // linDig is declared as a plain View, so the found view is assigned without a cast.
    target.linDig = view;
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.total_comment, "field 'totalComment'");
    target.totalComment = finder.castView(view, R.id.total_comment, "field 'totalComment'");
    view = finder.findRequiredView(source, R.id.digCommentBody, "field 'digCommentBody'");
    target.digCommentBody = finder.castView(view, R.id.digCommentBody, "field 'digCommentBody'");
    view = finder.findRequiredView(source, R.id.comment_delete, "field 'mDeleteTv'");
    target.mDeleteTv = finder.castView(view, R.id.comment_delete, "field 'mDeleteTv'");
    view = finder.findRequiredView(source, R.id.is_inverstor, "field 'isShow'");
    target.isShow = finder.castView(view, R.id.is_inverstor, "field 'isShow'");
  }

  /**
   * Nulls all fourteen fields that bind assigned, so the holder stops referencing the row's views;
   * a field added to bind needs its line here too.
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
