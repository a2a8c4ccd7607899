/*
 * Holds a status, a message and an OBJECTBean of seven text fields for a payment request: app id,
 * merchant id, prepay id, package, nonce, timestamp and sign. The values are kept exactly as
 * received, and nothing here builds or checks the sign.
 */
package com.ixlelin.abc.ui.model;

public class WeChatModel {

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

        private String appid;
        private String mch_id;
        private String prepay_id;
        /**
         * The field is named packages because package is a reserved word in Java and cannot name a
         * field.
         */
        private String packages;
        private String nonce_str;
        /**
         * timeStamp is text, so a step that needs a number must parse it.
         */
        private String timeStamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getPackages() {
            return packages;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
