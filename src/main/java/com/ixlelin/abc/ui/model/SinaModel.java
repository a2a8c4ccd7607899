/*
 * Carries a reply with MSG, STATUS, an untyped LIST and an OBJECTBean whose fields hold a room id,
 * an image, a title, an evaluation id and a text exposed as result; the accessors only store and
 * return values.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

/**
 * des:新浪评测
 */
public class SinaModel {

    private String MSG;
    private OBJECTBean OBJECT;
    private String STATUS;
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

        /**
         * Has no accessor under its own name; getResult and setResult at the end of the bean read
         * and write it, so callers see this value as result.
         */
        private String content;
        private String roomId;
        private String image;
        private String title;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Starts as an empty string, so getEvaId returns "" rather than null until setEvaId is
         * called, unless null is passed in.
         */
        private String evaId = "";

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        public String getResult() {
            return content;
        }

        public void setResult(String result) {
            this.content = result;
        }
    }
}
