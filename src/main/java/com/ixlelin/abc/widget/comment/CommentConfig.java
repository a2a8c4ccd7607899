package com.ixlelin.abc.widget.comment;

/**
 * What the comment box is about to post: a comment on a row (PUBLIC) or a reply to one of the row's
 * replies (REPLY), with the row and reply positions it belongs to.
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String replyUser;
    public String replayId;
    public String parentId;
    public String replayToId;
    public String code;
}
