package com.ixlelin.abc.ui.model;

/**
 * Payment response of STATUS, MSG and an OBJECT that carries one payInfo string; it has getters
 * only, so nothing in the class sets its fields.
 */
public class AliPayModel {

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

        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
