/*
 * Models a reply with MSG, STATUS, an OBJECT payload and a LIST of guest entries, each holding a
 * guest card, guest id, guest name and user id as strings; the accessors only read and write
 * fields.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class UserGuestModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Null until setLIST is called, so callers that iterate it should check first.
     */
    private List<LISTBean> LIST;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(OBJECTBean OBJECT) {
        this.OBJECT = OBJECT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public void setLIST(List<LISTBean> LIST) {
        this.LIST = LIST;
    }

    /**
     * Declares no fields, so an instance carries no data and only shows whether OBJECT was set.
     */
    public static class OBJECTBean {
    }

    /**
     * One guest per entry; all four values are strings, stored with no checks.
     */
    public static class LISTBean {

        private String guestCard;
        private String guestId;
        private String guestName;
        private String userId;

        public String getGuestCard() {
            return guestCard;
        }

        public void setGuestCard(String guestCard) {
            this.guestCard = guestCard;
        }

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
