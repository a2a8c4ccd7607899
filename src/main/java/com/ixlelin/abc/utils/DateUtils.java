package com.ixlelin.abc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long millis, String pattern) {
        return dateFormat(new Date(millis), pattern);
    }

    /**
     * "yyyy-MM-dd" to its weekday, "周一" ... "周日"; "" when the text is no date.
     */
    public static String dayForWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Month (1-12) of a "yyyy-MM-dd" text, -1 when the text is no date.
     */
    public static int getMonth(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return c.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * A sale start "yyyy-MM-dd HH:mm:ss" shown as "MM月dd日 HH:mm"; other text is returned as is.
     */
    public static String getDateFormat(String date) {
        try {
            return dateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date), "MM月dd日 HH:mm");
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Chat time: "AM hh:mm" today, "昨天 AM hh:mm" yesterday, else with the date before it.
     */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "aa hh:mm" : days == 1 ? "昨天 aa hh:mm" : "M月d日 aa hh:mm";
        } else {
            pattern = "yyyy年M月d日 aa hh:mm";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Two messages within 30 seconds share one time label.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 30 * 1000;
    }

    /**
     * Whether "HH:mm:ss" lies between start and end (inclusive).
     */
    public static boolean isInDate(String time, String start, String end) {
        return time.compareTo(start) >= 0 && time.compareTo(end) <= 0;
    }
}
