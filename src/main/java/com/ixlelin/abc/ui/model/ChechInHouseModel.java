/*
 * Holds a status and one object with an investor name and avatar, a price, an exercise description
 * and a creator name, all strings.
 */
package com.ixlelin.abc.ui.model;

public class ChechInHouseModel {

    private String STATUS;
    /**
     * Null until assigned, so read getOBJECT() and check it before calling its getters.
     */
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private String investorsName;
        /**
         * Kept as text rather than a number, so its formatting stays as received.
         */
        private String price;
        private String exerciseDescription;
        private String investorsAvatar;
        private String createUserName;

        public String getInvestorsName() {
            return investorsName;
        }

        public String getPrice() {
            return price;
        }

        public String getExerciseDescription() {
            return exerciseDescription;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getCreateUserName() {
            return createUserName;
        }
    }
}
