/*
 * Holds a status, a message and an OBJECTBean with a code, a seconds value and a nested HeadBean
 * of avatar and name. Reaching the avatar goes getOBJECT().getHead().getUserAvatar(), where both
 * OBJECT and head may be null, so each level needs a check.
 */
package com.ixlelin.abc.ui.model;

public class OpenRedModel {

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
        private HeadBean head;
        /**
         * seconds is text; a countdown must parse it, and a null or non-numeric value fails the
         * parse.
         */
        private String seconds;

        public String getCode() {
            return code;
        }

        public HeadBean getHead() {
            return head;
        }

        public String getSeconds() {
            return seconds;
        }

        public static class HeadBean {

            private String userAvatar;
            private String userName;

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
