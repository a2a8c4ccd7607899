/*
 * Carries a status, a message and a list of reply entries, each with a head image URL, user name,
 * content, own content, post time, user id, parent and own evaluation ids, and a code and name.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class ReplayModel {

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

    /**
     * parentEvaId and evaId are separate text ids; nothing here links an entry to its parent or
     * checks that the parent exists, so building a thread has to match ids elsewhere. content and
     * myContent are separate fields and may both be set. postTime is kept as unparsed text.
     */
    public static class LISTBean {

        private String headURL;
        private String userName;
        private String content;
        private String myContent;
        private String postTime;
        private String userId;
        private String parentEvaId;
        private String evaId;
        private String investorsCode;
        private String investorsName;

        public String getHeadURL() {
            return headURL;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getMyContent() {
            return myContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getParentEvaId() {
            return parentEvaId;
        }

        public String getEvaId() {
            return evaId;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getInvestorsName() {
            return investorsName;
        }
    }
}
