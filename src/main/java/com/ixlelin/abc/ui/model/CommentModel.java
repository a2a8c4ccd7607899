/*
 * Carries a status, a message and a list of posts. Each post has its author details, text, images,
 * like data and a nested list of replies. Count and flag fields such as commentNum, likeNum,
 * isLiked and isShowAll are strings with setters, so they can be changed on an existing post. Each
 * reply (UserCommentListBean) points to another entry through parentEvaId and names the user
 * replied to in replyUser.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class CommentModel {

    private String STATUS;
    private String MSG;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean {

        /**
         * Held apart from userCommentList and never derived from its size here, so the two can
         * disagree unless both are updated.
         */
        private String commentNum;
        private List<UserCommentListBean> userCommentList;
        private String isShowAll;
        /**
         * The entries are strings and there is no setter, so the list can only be changed through
         * the reference that getLikedPeople returns.
         */
        private List<String> likedPeople;
        /**
         * A string flag, not a boolean; setIsLiked and setLikeNum are separate, so toggling a like
         * means updating both.
         */
        private String isLiked;
        private String likeNum;
        private String id;
        private String hasInvestorsTag;
        private String headURL;
        private String ifIsSelf;
        private String userName;
        private String postTime;
        private String content;
        /**
         * A single string; no splitting or parsing happens here.
         */
        private String images;

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public List<UserCommentListBean> getUserCommentList() {
            return userCommentList;
        }

        public String getIsShowAll() {
            return isShowAll;
        }

        public void setIsShowAll(String isShowAll) {
            this.isShowAll = isShowAll;
        }

        public List<String> getLikedPeople() {
            return likedPeople;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getId() {
            return id;
        }

        public String getHasInvestorsTag() {
            return hasInvestorsTag;
        }

        public String getHeadURL() {
            return headURL;
        }

        public String getIfIsSelf() {
            return ifIsSelf;
        }

        public String getUserName() {
            return userName;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public static class UserCommentListBean {

            /**
             * The identifier that other replies point at through parentEvaId.
             */
            private String evaId;
            private String userId;
            private String userName;
            /**
             * Links the reply to another entry by its evaId, and it is read-only here, unlike most
             * reply fields.
             */
            private String parentEvaId;
            private String replyUser;
            private String content;

            public String getEvaId() {
                return evaId;
            }

            public void setEvaId(String evaId) {
                this.evaId = evaId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getParentEvaId() {
                return parentEvaId;
            }

            public String getReplyUser() {
                return replyUser;
            }

            public void setReplyUser(String replyUser) {
                this.replyUser = replyUser;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
