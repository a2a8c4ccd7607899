/*
 * Carries a status, a message and a list of ranking entries, each with an avatar, a name, a
 * possess count and a position market value as text. The list order is kept exactly as filled, and
 * nothing here sorts it.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class RankModel {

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

    public static class LISTBean {

        private String userAvatar;
        private String userName;
        private String possessNum;
        private String positionMarketValue;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getPossessNum() {
            return possessNum;
        }

        public String getPositionMarketValue() {
            return positionMarketValue;
        }
    }
}
