/*
 * Carries a status, a message and a list of record entries. Each entry has thirteen text fields
 * mixing bank details (card type, card, owner), trade data (date, market value, fee rate, status)
 * and display data (name, picture, title).
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class OrderRecordModel {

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
     * type and recordType are two separate fields and can differ; code reading one does not see
     * the other. marketValue and feeRate are text, so a fee amount needs both parsed, for example
     * "100" and "0.01" give 1.0.
     */
    public static class LISTBean {

        private String type;
        private String bankCardType;
        private String bankCard;
        private String bankOwner;
        private String recordTradeDate;
        private String marketValue;
        private String recordStatus;
        private String feeRate;
        private String name;
        /**
         * recordId is the only id in an entry; nothing here prevents two entries with the same
         * value.
         */
        private String recordId;
        private String picture;
        private String recordType;
        private String title;

        public String getType() {
            return type;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankOwner() {
            return bankOwner;
        }

        public String getRecordTradeDate() {
            return recordTradeDate;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public String getFeeRate() {
            return feeRate;
        }

        public String getName() {
            return name;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getPicture() {
            return picture;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getTitle() {
            return title;
        }
    }
}
