/*
 * Carries a status and a list of booking entries; each entry gives an id, a name, a date, a times
 * value and a booking status, all as strings.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class BookingListModel {

    private String STATUS;
    /**
     * May be null when nothing assigned it, so callers must check it before iterating.
     */
    private List<LISTBean> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public List<LISTBean> getLIST() {
        return LIST;
    }

    public static class LISTBean {

        private String bookingId;
        private String investorsName;
        private String bookingDate;
        private String bookingTimes;
        private String bookingStatus;

        public String getBookingId() {
            return bookingId;
        }

        public String getInvestorsName() {
            return investorsName;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingTimes() {
            return bookingTimes;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
