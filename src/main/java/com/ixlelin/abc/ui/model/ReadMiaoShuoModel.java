/*
 * Holds a status, a message and one OBJECTBean with content, a message type, a chat type and a
 * code, all as text. msgType and miaochatType are separate fields, so code deciding how to show
 * the content must look at the right one.
 */
package com.ixlelin.abc.ui.model;

public class ReadMiaoShuoModel {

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

        private String miaochatContent;
        private String msgType;
        private String miaochatType;
        private String investorsCode;

        public String getMiaochatContent() {
            return miaochatContent;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMiaochatType() {
            return miaochatType;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }
    }
}
