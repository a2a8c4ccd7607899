/*
 * Holds a status, a message and a list of investor entries, each with avatar, name, work, code,
 * status, said status and user id as strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class HaveCodeModel {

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
        private String investorsWork;
        private String investorsCode;
        /**
         * investorsStatus and investorsSaidStatus are separate strings, and nothing here checks or
         * links their values.
         */
        private String investorsStatus;
        private String investorsSaidStatus;
        /**
         * A read-only id kept as text, so leading zeros or non-numeric ids are preserved.
         */
        private String investorsUserId;

        public String getInvestorsAvatar() {
            return investorsAvatar;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsWork() {
            return investorsWork;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getInvestorsStatus() {
            return investorsStatus;
        }

        public String getInvestorsSaidStatus() {
            return investorsSaidStatus;
        }

        public String getInvestorsUserId() {
            return investorsUserId;
        }
    }
}
