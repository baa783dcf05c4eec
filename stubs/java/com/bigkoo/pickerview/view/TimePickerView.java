// Stand-in for Android-PickerView's TimePickerView: a wheel for each field the type shows (year, month, day, hour,
// minute, second), starting at the given date and kept within the range (default 1900-2100); submit reports the date
// the wheels show, within the range (fields not shown keep the starting date's values).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar time = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] wheelOf = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start.clear();
        start.set(1900, 0, 1);
        end.clear();
        end.set(2100, 11, 31, 23, 59, 59);
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        if (options.date != null) {
            time.setTimeInMillis(options.date.getTimeInMillis());
        }
        time.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = addWheel();
            range(wheel, i == 0 ? start.get(Calendar.YEAR) : i == 1 || i == 2 ? 1 : 0,
                    i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59, label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = field == Calendar.DAY_OF_MONTH ? newVal : time.get(Calendar.DAY_OF_MONTH);
                time.set(Calendar.DAY_OF_MONTH, 1);
                time.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
                showTime();
            });
            wheelOf[i] = wheel;
        }
        showTime();
    }

    /** Keeps the time within the range and turns the wheels to it. */
    private void showTime() {
        if (time.before(start)) {
            time.setTimeInMillis(start.getTimeInMillis());
        } else if (time.after(end)) {
            time.setTimeInMillis(end.getTimeInMillis());
        }
        time.set(Calendar.MILLISECOND, 0);
        if (wheelOf[2] != null) {
            range(wheelOf[2], 1, time.getActualMaximum(Calendar.DAY_OF_MONTH), options.labels[2] == null ? "" : options.labels[2]);
        }
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] != null) {
                wheelOf[i].setValue(time.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    /** The time the wheels show (a day past the month's end taken as its last day). */
    private long picked() {
        Calendar c = (Calendar) time.clone();
        int day = wheelOf[2] != null ? wheelOf[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] != null && i != 2) {
                c.set(FIELDS[i], wheelOf[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }

    /** Sets the wheel's values, each shown with the label after it. */
    private void range(NumberPicker wheel, int min, int max, String label) {
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (min + i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    @Override
    protected void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new java.util.Date(
                    Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), picked()))), null);
        }
    }
}
