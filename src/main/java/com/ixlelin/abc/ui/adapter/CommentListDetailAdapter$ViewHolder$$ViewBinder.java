/*
 * Looks up each view that CommentListDetailAdapter.ViewHolder needs in an inflated comment row and
 * stores it in the holder's fields, and clears those fields again on unbind. ButterKnife.bind in
 * the ViewHolder constructor reaches this binder once per inflated row, before getView reads any
 * field. unbind nulls the same fourteen fields that bind fills. Each lookup goes through the
 * finder, so a missing id stops binding with an error that names the field.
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

/**
 * The bound on T lets this binder fill the holder or any subclass of it. The fields are assigned
 * directly, so they must stay visible inside this package.
 */
public class CommentListDetailAdapter$ViewHolder$$ViewBinder<T extends CommentListDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view passed to ButterKnife.bind. Each id is found in it and then cast to
     * the field's declared type by castView, which uses the description string in its error
     * message.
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
        view = finder.findRequiredView(source, R.id.img_gridview, "field 'commentImage'");
        target.commentImage = finder.castView(view, R.id.img_gridview, "field 'commentImage'");
        view = finder.findRequiredView(source, R.id.praiseListView, "field 'praiseListView'");
        target.praiseListView = finder.castView(view, R.id.praiseListView, "field 'praiseListView'");
        view = finder.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
        // linDig is declared as a plain View, so no cast is needed and the found view is stored as
        // is.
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
     * After this the holder no longer holds the row's views, and getView would throw
     * NullPointerException on any of these fields.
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
