/*
 * Holds a status, a message and one OBJECTBean carrying a single code as text; OBJECT stays null
 * unless filled, so reading the code needs a null check.
 */
package com.ixlelin.abc.ui.model;

public class SendChatModel {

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

        private String investorsCode;

        public String getInvestorsCode() {
            return investorsCode;
        }
    }
}
