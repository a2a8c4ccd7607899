/*
 * Carries a status, a message and a list of entries, each with an envelope id, a state time, a
 * user name, an amount, an isBest value, a state and an avatar.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class RedDetailModel {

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

        private String envelopId;
        private String stateTime;
        private String userName;
        /**
         * amount is text; totalling entries means parsing each amount, for example "1.5" and "2"
         * give 3.5.
         */
        private String amount;
        /**
         * isBest is a String, not a boolean, so a test on it is a text comparison, and null must
         * be handled.
         */
        private String isBest;
        private String state;
        private String userAvatar;

        public String getEnvelopId() {
            return envelopId;
        }

        public String getStateTime() {
            return stateTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getAmount() {
            return amount;
        }

        public String getIsBest() {
            return isBest;
        }

        public String getState() {
            return state;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
