package com.ixlelin.abc.ui.model;

/**
 * Version check response: STATUS, MSG and an OBJECT holding STRATERY, version, content and url
 * strings, all exposed through getters only.
 */
public class AppVersionCheck {

    private String STATUS;
    private String MSG;
    private AppVersion OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public AppVersion getOBJECT() {
        return OBJECT;
    }

    public static class AppVersion {

        /**
         * Every field here is a String, so comparing versions means parsing them first; each field
         * reads null when never set.
         */
        private String STRATERY;
        private String version;
        private String content;
        private String url;

        public String getSTRATERY() {
            return STRATERY;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
