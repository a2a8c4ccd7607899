package com.ixlelin.abc.ui.model;

/**
 * Holds a status, a message and one OBJECTBean with sum, times and best values as text; none are
 * parsed or checked here.
 */
public class RedRecordModel {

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

        private String sum;
        private String times;
        private String best;

        public String getSum() {
            return sum;
        }

        public String getTimes() {
            return times;
        }

        public String getBest() {
            return best;
        }
    }
}
