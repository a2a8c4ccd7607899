/*
 * Builds a titleless popup for one reply. The constructor inflates the layout and uses the
 * logged-in user's id to decide whether the delete row is shown. onClick either copies the reply
 * text or hands the position and the reply to the presenter for deletion, then closes the popup.
 */
package com.ixlelin.abc.ui.activity.hudong;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.hudong.presenter.CommentDetailPresenter;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.utils.StringUtils;

/**
 * Actions on a reply in 全部回复: copy its text, and delete it when it is the user's own.
 */
public class CommentDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; delete then does nothing except close the dialog.
     */
    private CommentDetailPresenter presenter;
    private CommentModel.LISTBean.UserCommentListBean comment;
    /**
     * Index of the reply in the caller's list, passed back unchanged to deleteSongComment so the
     * caller can drop that row.
     */
    private int position;

    public CommentDetailDialog(Context context, CommentDetailPresenter presenter,
                               CommentModel.LISTBean.UserCommentListBean comment, int position) {
        super(context);
        this.presenter = presenter;
        this.comment = comment;
        this.position = position;
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_detail);
        // A reply counts as the user's own only when logged in and the ids match; when logged out
        // the short-circuit never reaches getLoginModel.
        boolean own = MyApplication.getInstance().isLogin()
                && MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(comment.getUserId());
        findViewById(R.id.comment_delete).setVisibility(own ? View.VISIBLE : View.GONE);
        findViewById(R.id.comment_delete).setOnClickListener(this);
        findViewById(R.id.comment_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_copy) {
            StringUtils.copy(getContext(), comment.getContent());
        } else if (presenter != null) {
            presenter.deleteSongComment(position, comment);
        }
        // Both actions close the dialog, including when presenter is null.
        dismiss();
    }
}
