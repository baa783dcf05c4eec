package com.jalnolia.oaapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date arithmetic on the texts the screens show.
 */
public class TimeUtils {

    /** Whole days from the first date ("yyyy-MM-dd") to the second ("yyyy-M-d"). */
    public static long dateDiff(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            Date a = format.parse(first);
            Date b = format.parse(second);
            return Math.round((b.getTime() - a.getTime()) / (24 * 3600 * 1000.0));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 1 when the first day ("yyyy年MM月dd日") is later than the second, 0 when equal, -1 when earlier. */
    public static int timeCompare(String first, String second) {
        return compare("yyyy年MM月dd日", first, second);
    }

    /** As timeCompare, for "yyyy年MM月dd日 HH:mm". */
    public static int timeSecondCompare(String first, String second) {
        return compare("yyyy年MM月dd日 HH:mm", first, second);
    }

    /** A message time (epoch ms) as local "yyyy-MM-dd HH:mm" (the chat bubbles take its "MM-dd "). */
    public static String utc2Local11(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** A message time (epoch ms) as the local 12-hour clock "hh:mm", shown after 上午/下午. */
    public static String utc2Local22(long time) {
        return new SimpleDateFormat("hh:mm").format(new Date(time));
    }

    private static int compare(String pattern, String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (ParseException e) {
            return 0;
        }
    }
}
