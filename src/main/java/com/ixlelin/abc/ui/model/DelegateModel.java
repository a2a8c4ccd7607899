/*
 * Holds a status, a message and a list of order records. Each record has the investor's name and
 * code, an order price, date, num, actual number, status, type and id, all as strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class DelegateModel {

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

        private String investorsName;
        private String investorsCode;
        private String orderPrice;
        private String orderDate;
        /**
         * orderNum and actualNumber are separate strings, and nothing here compares them or
         * derives one from the other.
         */
        private String orderNum;
        private String actualNumber;
        private String orderStatus;
        /**
         * Free text; this class enforces no fixed set of type or status values.
         */
        private String type;
        private String orderId;

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getType() {
            return type;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
