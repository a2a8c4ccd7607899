/*
 * Carries a status, a message and a list of entries with a name, a code, a price, a num and an int
 * red_num.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class SerachModel {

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
     * Every field here has a setter, so entries can be built or edited in place, unlike most
     * entries in the sibling models.
     */
    public static class LISTBean {

        private String investorsName;
        private String investorsCode;
        private String price;
        private String num;
        /**
         * red_num is a primitive int, so an unset value reads as 0 rather than null.
         */
        private int red_num;

        public String getInvestorsName() {
            return investorsName;
        }

        public void setInvestorsName(String investorsName) {
            this.investorsName = investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public void setInvestorsCode(String investorsCode) {
            this.investorsCode = investorsCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getRed_num() {
            return red_num;
        }

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }
    }
}
