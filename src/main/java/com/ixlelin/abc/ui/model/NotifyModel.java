/*
 * Carries a status, a message and a list of notice entries. Each entry mixes notice fields (type,
 * title, content, ftp url, avatar) with a name, a code and a time, all as text and all unassigned
 * within this class.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class NotifyModel {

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
     * type is text, so telling entries apart means comparing strings, and a null type has to be
     * handled before calling equals on it. noticeFtpUrl and notifyAvatar are stored as given, and
     * nothing here checks that they hold valid addresses.
     */
    public static class LISTBean {

        private String type;
        private String noticeFtpUrl;
        private String noticeTitle;
        private String name;
        private String code;
        private String miaochatTime;
        private String noticeContent;
        private String notifyAvatar;

        public String getType() {
            return type;
        }

        public String getNoticeFtpUrl() {
            return noticeFtpUrl;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMiaochatTime() {
            return miaochatTime;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNotifyAvatar() {
            return notifyAvatar;
        }
    }
}
