// Stand-in for haibin CalendarView's Calendar: a day (month 1-12) with its scheme mark (text and colour). Its
// toString, yyyyMMdd, is the key of CalendarView.addSchemeDate's map.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The day of the week, 0 Sunday to 6 Saturday. */
    public int getWeek() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /**
     * This stub's Scheme holds nothing, so addScheme only collects empty markers; the library's
     * Scheme carries its own type, colour and text.
     */
    public static final class Scheme implements Serializable {
    }
}
