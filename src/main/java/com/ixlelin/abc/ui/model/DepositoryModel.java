/*
 * Holds a status, a message, one summary object with a position price and a purse value, and a
 * list of holding entries. Each entry carries investor details, order number and prices, possessed
 * count, price changes and a cancel flag as strings, plus an int redNum and a boolean showBootom.
 * showBootom is the only field with a setter, so it is the one value a caller can flip on an
 * existing entry.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class DepositoryModel {

    private String STATUS;
    private String MSG;
    private OBJECTBean OBJECT;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean {

        /**
         * A primitive boolean that defaults to false when never assigned.
         */
        private boolean showBootom;
        private String investorsStatus;
        private String investorsName;
        private String investorsCode;
        private String buyerOrderNum;
        /**
         * An int that defaults to 0 when absent, so a missing value reads as 0.
         */
        private int redNum;
        private String cancelFlag;
        private String investorsAvatar;
        private String singlePosition;
        private String possessNum;
        private String newOrderPrice;
        private String buyerOrderPrice;
        /**
         * uplowPrice, addPrice and uplowStatus are separate strings, and no consistency between
         * them is checked here.
         */
        private String uplowPrice;
        private String addPrice;
        private String uplowStatus;

        public boolean isShowBootom() {
            return showBootom;
        }

        public void setShowBootom(boolean showBootom) {
            this.showBootom = showBootom;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getBuyerOrderNum() {
            return buyerOrderNum;
        }

        public int getRedNum() {
            return redNum;
        }

        public String getCancelFlag() {
            return cancelFlag;
        }

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getSinglePosition() {
            return singlePosition;
        }

        public String getPossessNum() {
            return possessNum;
        }

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public String getBuyerOrderPrice() {
            return buyerOrderPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public String getUplowStatus() {
            return uplowStatus;
        }
    }

    /**
     * Declared after LISTBean, but as a static nested class its position has no effect on how it
     * is used.
     */
    public static class OBJECTBean {

        private String positionPrice;
        private String userPurse;

        public String getPositionPrice() {
            return positionPrice;
        }

        public String getUserPurse() {
            return userPurse;
        }
    }
}
