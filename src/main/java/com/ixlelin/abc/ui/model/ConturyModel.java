/*
 * Holds a status, a message and a list of entries, each pairing a name with a phoneAreaCode
 * string.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class ConturyModel {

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

        private String name;
        /**
         * Kept as text, so any leading characters or zeros survive unchanged.
         */
        private String phoneAreaCode;

        public String getName() {
            return name;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }
    }
}
