/*
 * Formats the current time and does arithmetic on date strings in the default time zone. Each
 * method builds its own SimpleDateFormat, so no formatter is shared between calls. Inputs are
 * parsed with the method's pattern ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM" or "yyyy"),
 * moved or compared through Calendar, and formatted back with that same pattern. Any failure is
 * swallowed: the interval methods return 0 and the other parsers return null.
 */
package com.jalnolia.oaapp.xiaomi.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DATEUtil {
    public static String getNowDateYMDHNS() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    public static String getNowDateYMD() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
    public static String getNowDateYM() { return new SimpleDateFormat("yyyy-MM").format(new Date()); }
    public static String getNowDateY() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }
    public static int getIntervalDay(String beginStr, String endStr) {
        int intervalDay = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date begin = f.parse(beginStr);
            Date end = f.parse(endStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            Date beginTime = cal.getTime();
            cal.setTime(end);
            Date endTime = cal.getTime();
            // Integer division keeps whole days only, and an end before the begin gives a negative
            // count. For example, a 172800000 ms gap gives 2, while a 23-hour gap, such as one
            // crossing a daylight-saving change, gives 0.
            intervalDay = (int) ((endTime.getTime() - beginTime.getTime()) / (24 * 60 * 60 * 1000));
        } catch (Exception e) {
        }
        return intervalDay;
    }
    public static int getIntervalMin(String beginStr, String endStr) {
        int intervalMin = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date begin = f.parse(beginStr);
            Date end = f.parse(endStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            Date beginTime = cal.getTime();
            cal.setTime(end);
            Date endTime = cal.getTime();
            // Leftover seconds are dropped: two times 90 seconds apart give 90000 / 60000 = 1.
            intervalMin = (int) ((endTime.getTime() - beginTime.getTime()) / (60 * 1000));
        } catch (Exception e) {
        }
        return intervalMin;
    }
    public static String getForwardDay(String nowdate, int forwardDay) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date begin = f.parse(nowdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            // Calendar.DATE arithmetic rolls over month and year boundaries, and a negative count
            // moves backward; adding 1 to the last day of a month yields the first of the next
            // month.
            cal.add(Calendar.DATE, forwardDay);
            return f.format(cal.getTime());
        } catch (Exception e) {
            return null;
        }
    }
    public static String getForwardMonth(String nowdate, int forwardDay) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            Date begin = f.parse(nowdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            // The parsed value always has day 1, so adding months never needs day clamping.
            cal.add(Calendar.MONTH, forwardDay);
            return f.format(cal.getTime());
        } catch (Exception e) {
            return null;
        }
    }
    public static String getForwardYEAR(String nowdate, int forwardDay) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy");
            Date begin = f.parse(nowdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            cal.add(Calendar.YEAR, forwardDay);
            return f.format(cal.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the Monday and Sunday of the week that contains nowdate, shifted by forwardWeek
     * weeks. A null forwardWeek fails on unboxing and returns null.
     */
    public static String[] getWeekDays(String nowdate, Integer forwardWeek) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date begin = f.parse(nowdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(begin);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            // DAY_OF_WEEK numbers Sunday as 1, so without stepping back to Saturday a Sunday would
            // land on the following Monday. For a Sunday: it becomes Saturday (7), then 2 - 7 = -5
            // days reaches the Monday before.
            if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                calendar.add(Calendar.DATE, -1);
            }
            // 获得星期
            int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
            // Moving by whole weeks keeps the weekday, so dayofweek read earlier still holds. For
            // a Wednesday (4), the next line moves 2 - 4 = -2 days to Monday.
            calendar.add(Calendar.DATE, forwardWeek * 7);
            calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - dayofweek);
            String mondate = f.format(calendar.getTime());
            // 在日期的基础上加6天
            calendar.add(Calendar.DATE, 6);
            String sundate = f.format(calendar.getTime());
            return new String[] { mondate, sundate };
        } catch (Exception e) {
            return null;
        }

    }
    /**
     * Returns the first and last day of the month that lies forwardMonth months from nowdate, in
     * that order.
     */
    public static String[] getMonthDays(String nowdate, Integer forwardMonth){
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(f.parse(nowdate));
            calendar.add(Calendar.MONTH, forwardMonth);
            String mondate = f.format(calendar.getTime());
            // getActualMaximum gives 28 to 31 depending on the month and leap year.
            int lastDay = calendar.getActualMaximum(Calendar.DATE);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), lastDay, 23, 59, 59);
            mondate = f.format(calendar.getTime());
            // The literal "01" in the pattern yields the first day of the same month.
            String sundate = new SimpleDateFormat("yyyy-MM-01").format(calendar.getTime());
            return new String[] { sundate,mondate };
        } catch (Exception e) {
            return null;
        }
    }


}
