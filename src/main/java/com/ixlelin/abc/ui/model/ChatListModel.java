/*
 * Carries a status and a list of chat message entries. Each entry mixes int fields (status, seat,
 * speech length) with text fields such as content, message type, investor code and name, and time.
 * Several fields have setters, so an entry can be altered after creation, while the others are
 * read-only.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class ChatListModel {

    private String STATUS;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean {

        /**
         * A primitive int defaults to 0 when never assigned, so 0 cannot be told apart from an
         * absent value.
         */
        private int miaochatStatus;
        private String userAvatar;
        private String miaochatId;
        /**
         * Also an int that defaults to 0; its getter and setter pass the value through unchanged.
         */
        private int miaochatSeat;
        /**
         * Kept as a free string alongside miaochatType; neither is checked against a fixed set of
         * values here.
         */
        private String msgType;
        private String miaochatContent;
        /**
         * An int defaulting to 0; the setter stores the value with no range check, so a negative
         * length is kept as given.
         */
        private int speechLength;
        private String investorsCode;
        private String investorsName;
        private String incomeStatus;
        private String miaochatTime;
        private String miaochatType;

        public int getMiaochatStatus() {
            return miaochatStatus;
        }

        public void setMiaochatStatus(int miaochatStatus) {
            this.miaochatStatus = miaochatStatus;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getMiaochatId() {
            return miaochatId;
        }

        public void setMiaochatId(String miaochatId) {
            this.miaochatId = miaochatId;
        }

        public int getMiaochatSeat() {
            return miaochatSeat;
        }

        public void setMiaochatSeat(int miaochatSeat) {
            this.miaochatSeat = miaochatSeat;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMiaochatContent() {
            return miaochatContent;
        }

        public void setMiaochatContent(String miaochatContent) {
            this.miaochatContent = miaochatContent;
        }

        public int getSpeechLength() {
            return speechLength;
        }

        public void setSpeechLength(int speechLength) {
            this.speechLength = speechLength;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getIncomeStatus() {
            return incomeStatus;
        }

        /**
         * The time is kept as text, and no parsing or format check happens here.
         */
        public String getMiaochatTime() {
            return miaochatTime;
        }

        public void setMiaochatType(String miaochatType) {
            this.miaochatType = miaochatType;
        }
    }
}
