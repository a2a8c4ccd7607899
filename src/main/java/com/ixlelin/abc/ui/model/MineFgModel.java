/*
 * Carries a status, a message and one OBJECTBean of account figures (total worth, withdrawn,
 * recharged, purse, position price, general assets) plus avatar and name, all as text.
 */
package com.ixlelin.abc.ui.model;

import java.io.Serializable;

public class MineFgModel {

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

    /**
     * Only this nested bean implements Serializable, not the outer model, so it can be serialized
     * on its own; all its fields are Strings, which serialize too. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and adding, removing or renaming a
     * field makes earlier serialized copies fail to deserialize.
     */
    public static class OBJECTBean implements Serializable {

        private String totalWorth;
        private String totalWithDraw;
        private String totalRecharge;
        private String userPurse;
        private String positionPrice;
        private String generalAssets;
        private String userAvatar;
        private String userName;

        public String getTotalWorth() {
            return totalWorth;
        }

        public String getTotalWithDraw() {
            return totalWithDraw;
        }

        public String getTotalRecharge() {
            return totalRecharge;
        }

        public String getUserPurse() {
            return userPurse;
        }

        public String getPositionPrice() {
            return positionPrice;
        }

        public String getGeneralAssets() {
            return generalAssets;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }
    }
}
