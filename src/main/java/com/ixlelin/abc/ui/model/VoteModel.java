/*
 * Holds a reply with MSG, STATUS, an untyped LIST and an OBJECTBean giving a flag, a count, a
 * consume order id and a number of days; the accessors only store and return values.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class VoteModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
    /**
     * Wildcard list, so elements come back as Object only.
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

    public static class OBJECTBean {

        private String flag;
        /**
         * num and days are ints, so an unset value reads as 0 and cannot be told apart from a real
         * 0; flag and consumeOrderId read as null instead.
         */
        private int num;
        private String consumeOrderId;
        private int days;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getConsumeOrderId() {
            return consumeOrderId;
        }

        public void setConsumeOrderId(String consumeOrderId) {
            this.consumeOrderId = consumeOrderId;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
