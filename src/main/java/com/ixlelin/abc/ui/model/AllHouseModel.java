package com.ixlelin.abc.ui.model;

import java.util.List;

/**
 * Response of STATUS and a LIST of Product entries, each a flat record of String and int fields.
 * It has getters only, so nothing in the class sets its fields.
 */
public class AllHouseModel {

    private String STATUS;
    /**
     * LIST reads null, not an empty list, when it was never set.
     */
    private List<Product> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public List<Product> getLIST() {
        return LIST;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class Product {

        private String investorsName;
        private String investorsCode;
        /**
         * investorsStatus, presellFlag and uplowStatus are ints and read 0 when never set, while
         * the String fields read null. Price fields such as investorsFixPrice and uplowPrice stay
         * as text and must be parsed before any arithmetic.
         */
        private int investorsStatus;
        private int presellFlag;
        private String investorsFixPrice;
        private String investorsAvatar;
        private String houseDescription;
        private String createUserName;
        private String investorsPresellDate;
        private String investorsPublishDate;
        private String newOrderPrice;
        private String uplowPrice;
        private int uplowStatus;

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public int getInvestorsStatus() {
            return investorsStatus;
        }

        public int getPresellFlag() {
            return presellFlag;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getHouseDescription() {
            return houseDescription;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getInvestorsPresellDate() {
            return investorsPresellDate;
        }

        public String getInvestorsPublishDate() {
            return investorsPublishDate;
        }

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public int getUplowStatus() {
            return uplowStatus;
        }
    }
}
