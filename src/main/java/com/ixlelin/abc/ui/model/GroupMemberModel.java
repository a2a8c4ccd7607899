/*
 * Holds a status, one object with an owner flag, nick name, notice and notice time, and a list of
 * member entries. The outer class and both nested classes implement Serializable, so the whole
 * model can go through Java serialization as long as the runtime List behind LIST is itself
 * serializable. sortLetters is the only field with a setter, so it is the one value that can be
 * assigned on an existing entry.
 */
package com.ixlelin.abc.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields breaks reading copies serialized earlier.
 */
public class GroupMemberModel implements Serializable {

    private String STATUS;
    private OBJECTBean OBJECT;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean implements Serializable {

        /**
         * An int flag that defaults to 0 when never assigned.
         */
        private int isOwner;
        private String nickName;
        private String sortLetters;
        private String groupMemberAvatar;
        private String userEasemobId;
        private String groupMemberLevel;

        public int getIsOwner() {
            return isOwner;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        /**
         * The value is stored as given, with no check on its length or content.
         */
        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getGroupMemberAvatar() {
            return groupMemberAvatar;
        }

        public String getUserEasemobId() {
            return userEasemobId;
        }

        public String getGroupMemberLevel() {
            return groupMemberLevel;
        }
    }

    public static class OBJECTBean implements Serializable {

        private int isOwner;
        private String nickName;
        private String groupNotice;
        private String noticeTime;

        public int getIsOwner() {
            return isOwner;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGroupNotice() {
            return groupNotice;
        }

        public String getNoticeTime() {
            return noticeTime;
        }
    }
}
