/*
 * Wraps a reply whose only payload is one image URL inside OBJECT, next to a status and a message;
 * OBJECT stays null unless filled from outside, so getOBJECT().getImageURL() can throw.
 */
package com.ixlelin.abc.ui.model;

public class HeadImgModel {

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

        private String imageURL;

        public String getImageURL() {
            return imageURL;
        }
    }
}
