/*
 * Carries a status, a message and a list of device entries, each with a name, a last time, an info
 * id and a description as text.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class MoreDeviceModel {

    private String STATUS;
    private String MSG;
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    /**
     * infoId is the only id field in an entry, and deviceLastTime is kept as unparsed text, so
     * sorting by time needs parsing elsewhere.
     */
    public static class LISTBean {

        private String deviceName;
        private String deviceLastTime;
        private String infoId;
        private String deviceDescription;

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceLastTime() {
            return deviceLastTime;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getDeviceDescription() {
            return deviceDescription;
        }
    }
}
