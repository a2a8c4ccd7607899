package com.ixlelin.abc.ui.model;

/**
 * Response of STATUS and an OBJECT that carries one bootImage string; it has getters only, and
 * OBJECT reads null when never set.
 */
public class AppStartImageEntity {

    private String STATUS;
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private String bootImage;

        public String getBootImage() {
            return bootImage;
        }
    }
}
