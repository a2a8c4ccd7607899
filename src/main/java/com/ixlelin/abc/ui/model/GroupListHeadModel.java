/*
 * Holds a status and a list of group entries, each with avatar, name, id and class strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class GroupListHeadModel {

    private String STATUS;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean {

        private String groupAvatar;
        private String groupName;
        private String groupId;
        /**
         * Free text; no fixed set of class values is enforced here.
         */
        private String groupClass;

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupClass() {
            return groupClass;
        }
    }
}
