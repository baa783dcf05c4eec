package com.jalnolia.oaapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Names a day relative to today for a title.
 */
public class DayUtils {

    /**
     * Takes "yyyy年M月d日". Returns "今天", "明天" or "昨天" for those days, and "1" for any other day (the caller then
     * shows the weekday).
     */
    public static String getTitleDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        try {
            Date date = format.parse(day);
            Date today = format.parse(format.format(Calendar.getInstance().getTime()));
            long days = Math.round((date.getTime() - today.getTime()) / (24 * 60 * 60 * 1000.0));
            if (days == 0) {
                return "今天";
            } else if (days == 1) {
                return "明天";
            } else if (days == -1) {
                return "昨天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "1";
    }
}
