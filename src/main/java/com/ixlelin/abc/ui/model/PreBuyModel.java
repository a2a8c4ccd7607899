/*
 * Defines only a nested list entry with an avatar, a fixed price, a name, a code, a presell date
 * and a status, all as text; the outer class has no fields.
 */
package com.ixlelin.abc.ui.model;

public class PreBuyModel {

    public static class LISTBean {

        private String investorsAvatar;
        private String investorsFixPrice;
        private String investorsName;
        private String investorsCode;
        private String investorsPresellDate;
        /**
         * status is the only field with a setter, so an entry's status can be changed in place,
         * for example after a local action, while its other values stay as received.
         */
        private String status;

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getInvestorsPresellDate() {
            return investorsPresellDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
