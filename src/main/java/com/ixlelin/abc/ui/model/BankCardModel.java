/*
 * Withdrawal account list: STATUS, MSG and a LIST of entries whose bank type, card, holder name
 * and id are all strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class BankCardModel {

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

        /**
         * BankCardAdapter parses this value as an index into its name table and treats "8" as the
         * Alipay account; any value it cannot parse shows as "".
         */
        private String bankType;
        private String bankCard;
        private String bankName;
        private String bankId;

        public String getBankType() {
            return bankType;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankId() {
            return bankId;
        }
    }
}
