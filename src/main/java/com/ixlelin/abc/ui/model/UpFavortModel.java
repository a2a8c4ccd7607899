/*
 * Describes a reply with STATUS, MSG, an untyped OBJECT and a LIST of LISTBean entries, each
 * giving a user, an investor, images, a parent evaluation id, the user's own text and a post time.
 * All accessors pass values straight through except getHeadURL, which adds a fixed suffix from
 * NetConst on the way out.
 */
package com.ixlelin.abc.ui.model;

import com.ixlelin.abc.net.NetConst;

import java.util.List;

public class UpFavortModel {

    /**
     * Typed as Object, so any value can be stored and callers must cast it before use.
     */
    private Object OBJECT;
    private String STATUS;
    private String MSG;

    private List<LISTBean> LIST;

    public Object getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(Object OBJECT) {
        this.OBJECT = OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    public static class LISTBean {
        private String investorsCode;
        private String investorsName;
        private String images;
        private String userId;
        private String headURL;
        private String userName;
        private String parentEvaId;
        private String myContent;
        private String postTime;

        public String getParentEvaId() {
            return parentEvaId;
        }

        public void setParentEvaId(String parentEvaId) {
            this.parentEvaId = parentEvaId;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Builds the result on each call by appending NetConst.HEAD_FIT to the stored value, so
         * the field itself never gains the suffix and repeated calls do not stack it; while
         * headURL is null the result starts with the text "null", because Java string
         * concatenation turns null into that text.
         */
        public String getHeadURL() {
            return headURL + NetConst.HEAD_FIT;
        }

        /**
         * Stores the address as given; pass it without the suffix, since getHeadURL appends it
         * again.
         */
        public void setHeadURL(String headURL) {
            this.headURL = headURL;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMyContent() {
            return myContent;
        }

        public void setMyContent(String myContent) {
            this.myContent = myContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }
    }
}
