/*
 * Holds a status, a message and one object with a code and an amount, both strings.
 */
package com.ixlelin.abc.ui.model;

public class GrapRedModel {

    private String STATUS;
    private String MSG;
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private String code;
        /**
         * The amount is text, so parse it before summing or comparing.
         */
        private String amount;

        public String getCode() {
            return code;
        }

        public String getAmount() {
            return amount;
        }
    }
}
