/*
 * Holds a reply made of a status text, a message text and a list of entries. Each entry carries
 * eight text fields: a name, a code, an actual date, time, price, number, total money and a type.
 * No constructor or setter in either class assigns a field, so each getter returns null unless the
 * fields were filled from outside the class.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class HaveDelegateModel {

    private String STATUS;
    private String MSG;
    /**
     * getLIST hands back this stored list itself, so changes made through it are seen by every
     * later caller of this model.
     */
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
     * Price, number and total money are Strings like the other fields, so any sum or comparison
     * must parse them first, and no format is checked here.
     */
    public static class LISTBean {

        private String investorsName;
        private String investorsCode;
        private String actualDate;
        private String actualTime;
        private String actualPrice;
        private String actualNumber;
        private String actualTotalMoney;
        private String type;

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getActualDate() {
            return actualDate;
        }

        public String getActualTime() {
            return actualTime;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public String getActualTotalMoney() {
            return actualTotalMoney;
        }

        public String getType() {
            return type;
        }
    }
}
