/*
 * Holds a status, a message and one booking object. The object's fields are all strings: investor
 * name and code, booking status, date and times, a position price, a phone number, wxNum, wxImg
 * and the booking id.
 */
package com.ixlelin.abc.ui.model;

public class BookingModel {

    private String STATUS;
    private String MSG;
    /**
     * A single nested object that stays null unless filled, so guard it before calling its
     * getters.
     */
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

        private String investorsName;
        private String investorsCode;
        private String bookingStatus;
        private String bookingDate;
        private String bookingTimes;
        /**
         * Kept as text, so a caller doing arithmetic must parse it and handle null or non-numeric
         * values.
         */
        private String positionPrice;
        private String userTel;
        private String wxNum;
        private String wxImg;
        private String bookingId;

        public String getInvestorsName() {
            return investorsName;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingTimes() {
            return bookingTimes;
        }

        public String getPositionPrice() {
            return positionPrice;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getWxNum() {
            return wxNum;
        }

        public String getWxImg() {
            return wxImg;
        }

        public String getBookingId() {
            return bookingId;
        }
    }
}
