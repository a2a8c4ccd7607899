/*
 * Holds a status, a message and a list of chat-list entries. Each entry gives top and read marks,
 * an accepter, the investor's name, avatar and code, a time, an unread count and a message type,
 * all as strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class ChatModel {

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
         * The marks are strings, not booleans, so callers must compare them against whatever text
         * values the source supplies.
         */
        private String miaochatListTopMark;
        private String miaochatListReadMark;
        private String miaochatListAccepter;
        private String investorsName;
        private String investorsAvatar;
        private String investorsCode;
        private String miaochatTime;
        /**
         * The count is held as text, so a caller needing a number must parse it and handle null or
         * non-numeric values.
         */
        private String unreadNum;
        private String msgType;

        public String getMiaochatListTopMark() {
            return miaochatListTopMark;
        }

        public String getMiaochatListReadMark() {
            return miaochatListReadMark;
        }

        public String getMiaochatListAccepter() {
            return miaochatListAccepter;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public String getUnreadNum() {
            return unreadNum;
        }

        public String getMsgType() {
            return msgType;
        }
    }
}
