// Stand-in for haibin CalendarView's CalendarView: a month grid (six weeks from Sunday, the neighbouring months' days
// greyed) showing each day's scheme mark from addSchemeDate: its text ("休", "班", ...) in its colour, or a dot for a
// blank text. Today is selected at first. A click on a day selects it (a neighbouring month's day also turns the
// month); a horizontal fling turns the month and selects its 1st (today in the current month). Every selection calls
// onCalendarSelect (isClick true for a click), and setting that listener reports the selected day at once; a change of
// the shown year calls onYearChange first. A click outside 1971-2055 calls onCalendarOutOfRange instead.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971, MAX_YEAR = 2055;
    private static final int THEME = 0xFF3F8CFF;

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final GestureDetector flings;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int shownYear, shownMonth;
    private int selYear, selMonth, selDay;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        // The week bar always starts on Sunday with these fixed labels; the library lets the week
        // start be changed, for example to Monday.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = text(13, 0xFF999999);
            label.setText(name);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER);
                int pad = Math.round(4 * getResources().getDisplayMetrics().density);
                cell.setPadding(0, pad, 0, pad);
                cell.addView(text(15, 0));
                cell.addView(text(9, 0));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        // Here a month turns only on a fling, with no sliding pages; the library lays its months
        // in a ViewPager that the finger drags.
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                java.util.Calendar c = date(shownYear, shownMonth, 1);
                c.add(java.util.Calendar.MONTH, velocityX < 0 ? 1 : -1);
                int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1;
                if (y >= MIN_YEAR && y <= MAX_YEAR) {
                    boolean current = y == getCurYear() && m == getCurMonth();
                    select(y, m, current ? getCurDay() : 1, false);
                }
                return true;
            }
        });
        selYear = shownYear = getCurYear();
        selMonth = shownMonth = getCurMonth();
        selDay = getCurDay();
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(calendar(selYear, selMonth, selDay), false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToCurrent() {
        select(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (year >= MIN_YEAR && year <= MAX_YEAR) {
            select(year, month, day, false);
        }
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.putAll(schemeDates);
        render();
    }

    public void clearSchemeDate() {
        schemes.clear();
        render();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        flings.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void select(int year, int month, int day, boolean isClick) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar(year, month, day));
            }
            return;
        }
        boolean yearChanged = year != shownYear;
        selYear = shownYear = year;
        selMonth = shownMonth = month;
        selDay = day;
        render();
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar(year, month, day), isClick);
        }
    }

    private void render() {
        java.util.Calendar c = date(shownYear, shownMonth, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = (LinearLayout) getChildAt(week + 1);
            for (int i = 0; i < 7; i++) {
                final int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1,
                        d = c.get(java.util.Calendar.DAY_OF_MONTH);
                LinearLayout cell = (LinearLayout) row.getChildAt(i);
                TextView dayText = (TextView) cell.getChildAt(0), mark = (TextView) cell.getChildAt(1);
                boolean today = y == getCurYear() && m == getCurMonth() && d == getCurDay();
                dayText.setText(String.valueOf(d));
                dayText.setTextColor(m != shownMonth ? 0xFFBBBBBB : today ? THEME : 0xFF333333);
                Calendar scheme = schemes.get(calendar(y, m, d).toString());
                String schemeText = scheme == null || scheme.getScheme() == null ? null : scheme.getScheme().trim();
                mark.setText(scheme == null ? "" : schemeText == null || schemeText.isEmpty() ? "•" : schemeText);
                mark.setTextColor(scheme == null || scheme.getSchemeColor() == 0 ? THEME : scheme.getSchemeColor());
                if (y == selYear && m == selMonth && d == selDay) {
                    GradientDrawable selected = new GradientDrawable();
                    selected.setCornerRadius(8 * getResources().getDisplayMetrics().density);
                    selected.setColor(0x333F8CFF);
                    cell.setBackground(selected);
                } else {
                    cell.setBackground(null);
                }
                OnClickListener click = v -> select(y, m, d, true);
                cell.setOnClickListener(click);
                dayText.setOnClickListener(click);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (color != 0) {
            t.setTextColor(color);
        }
        return t;
    }

    private static java.util.Calendar date(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }
}
