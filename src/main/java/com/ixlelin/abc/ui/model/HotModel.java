/*
 * Carries a status, a message and a list of entries, each holding an avatar, a name, a money
 * amount and a code as text. Nothing here assigns the fields, so values only arrive from outside,
 * and money must be parsed before any arithmetic.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class HotModel {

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

        private String investorsAvatar;
        private String investorsName;
        private String money;
        private String investorsCode;

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getMoney() {
            return money;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }
    }
}
