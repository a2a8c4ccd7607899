/*
 * Plain data holder for a reply with a MSG text, a STATUS string, an untyped LIST and a nested
 * OBJECTBean; every accessor only reads or writes its own field, with no checks or conversions.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

/**
 * des:sina获取评测结果
 */
public class SetSinaModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Declared as List<?>, so callers can read elements only as Object and cannot add anything but
     * null.
     */
    private List<?> LIST;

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

    public List<?> getLIST() {
        return LIST;
    }

    public void setLIST(List<?> LIST) {
        this.LIST = LIST;
    }

    /**
     * Nested payload: bonus, seconds, ticket and result are all kept as strings, so any numeric
     * use must parse them first.
     */
    public static class OBJECTBean {

        private String bonus;
        private String seconds;
        private String ticket;
        private String result;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
