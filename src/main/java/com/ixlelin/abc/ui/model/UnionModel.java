/*
 * Holds a reply with STATUS, MSG and a UnionRecharge payload of pay info and an out-trade number,
 * all strings with plain accessors.
 */
package com.ixlelin.abc.ui.model;

public class UnionModel {

    private String STATUS;
    private String MSG;
    private UnionRecharge OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public UnionRecharge getOBJECT() {
        return OBJECT;
    }

    public void setOBJECT(UnionRecharge oBJECT) {
        OBJECT = oBJECT;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing UnionModel
     * and must be created through one, as in model.new UnionRecharge().
     */
    public class UnionRecharge {
        private String payInfo;
        private String outTradeNo;

        public UnionRecharge() {
            super();
        }

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }

}
