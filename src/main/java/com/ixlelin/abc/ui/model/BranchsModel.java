/*
 * Holds a status, a message, one user object and a list of the same object type. The object
 * carries avatar, name and phone, plus the values TReward, AReward, ACount and rewardPurse, all as
 * strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class BranchsModel {

    private String STATUS;
    private String MSG;
    private OBJECTBean OBJECT;
    /**
     * Shares the OBJECTBean type with OBJECT, so the same getters serve both the single record and
     * each list item.
     */
    private List<OBJECTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public List<OBJECTBean> getLIST() {
        return LIST;
    }

    public static class OBJECTBean {

        private String userAvatar;
        private String userName;
        private String userTel;
        private String TReward;
        private String AReward;
        private String ACount;
        private String rewardPurse;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Named getuserTel, with a lower-case u unlike the other getters, so callers must use this
         * exact spelling.
         */
        public String getuserTel() {
            return userTel;
        }

        public String getTReward() {
            return TReward;
        }

        public String getAReward() {
            return AReward;
        }

        public String getACount() {
            return ACount;
        }

        public String getRewardPurse() {
            return rewardPurse;
        }
    }
}
