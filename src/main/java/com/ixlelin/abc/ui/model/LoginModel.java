/*
 * Holds a login reply: a status, a message, one OBJECTBean of account data and a list of LISTBean
 * group entries. Most fields are read-only after filling, but a few have setters, so code holding
 * a bean can rewrite those values in place while the rest stay as received. All values are
 * Strings, including flags and the fee rate, so callers compare or parse text rather than booleans
 * or numbers.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class LoginModel {

    private String STATUS;
    private String MSG;
    /**
     * OBJECT and LIST are independent; either can be null on its own, so each needs its own null
     * check before use.
     */
    private OBJECTBean OBJECT;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    /**
     * Group entry in which groupId, groupClass, groupAvatar and groupName can be replaced through
     * setters, while nickName has only a getter and keeps the value it was filled with.
     */
    public static class LISTBean {

        private String groupId;
        private String groupClass;
        private String nickName;
        private String groupAvatar;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupClass() {
            return groupClass;
        }

        public void setGroupClass(String groupClass) {
            this.groupClass = groupClass;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * Account data in which only userPayStats, userAvatar and miaochatAlertFlag have setters;
     * every other field can only be read, so changing, say, the user name means building or
     * filling a new instance.
     */
    public static class OBJECTBean {

        /**
         * userPasswordFlag, issuerFlag and miaochatAlertFlag are text, so a check on them is a
         * string comparison and a null value must be handled before calling equals on it.
         */
        private String userPasswordFlag;
        private String userTel;
        private String mobileCountryCode;
        private String parentNo;
        private String sessionId;
        private String userPayStats;
        private String userAvatar;
        private String userId;
        private String userName;
        private String userEasemobId;
        private String brokerNo;
        private String issuerFlag;
        private String miaochatAlertFlag;
        /**
         * userFeeRate is text; a fee computation has to parse it, and parsing a null or empty
         * value fails.
         */
        private String userFeeRate;
        private String userEasemobPassword;

        public String getUserPasswordFlag() {
            return userPasswordFlag;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getMobileCountryCode() {
            return mobileCountryCode;
        }

        public String getParentNo() {
            return parentNo;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserPayStats() {
            return userPayStats;
        }

        public void setUserPayStats(String userPayStats) {
            this.userPayStats = userPayStats;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserEasemobId() {
            return userEasemobId;
        }

        public String getBrokerNo() {
            return brokerNo;
        }

        public String getIssuerFlag() {
            return issuerFlag;
        }

        public String getMiaochatAlertFlag() {
            return miaochatAlertFlag;
        }

        public void setMiaochatAlertFlag(String miaochatAlertFlag) {
            this.miaochatAlertFlag = miaochatAlertFlag;
        }

        public String getUserFeeRate() {
            return userFeeRate;
        }

        public String getUserEasemobPassword() {
            return userEasemobPassword;
        }
    }
}
