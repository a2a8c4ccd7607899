package com.ixlelin.abc.widget.comment;

import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.model.CommentModel;
import com.ixlelin.abc.ui.model.LoginModel;

/**
 * Builds the local copy of a reply the logged-in user has just posted, so the row can show it
 * without reloading. Returns null when nobody is logged in.
 */
public class DatasUtil {

    public static CommentModel.LISTBean.UserCommentListBean createPublicComment(String content, String evaId) {
        LoginModel login = MyApplication.getInstance().getLoginModel();
        if (login == null || login.getOBJECT() == null) {
            return null;
        }
        CommentModel.LISTBean.UserCommentListBean item = new CommentModel.LISTBean.UserCommentListBean();
        item.setEvaId(evaId);
        item.setUserId(login.getOBJECT().getUserId());
        item.setUserName(login.getOBJECT().getUserName());
        item.setContent(content);
        return item;
    }

    public static CommentModel.LISTBean.UserCommentListBean createReplyComment(String replyUser, String content, String evaId) {
        CommentModel.LISTBean.UserCommentListBean item = createPublicComment(content, evaId);
        if (item != null) {
            item.setReplyUser(replyUser);
        }
        return item;
    }
}
