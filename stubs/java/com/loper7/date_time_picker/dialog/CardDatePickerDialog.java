// Stand-in for loper7 DateTimePicker's CardDatePickerDialog: a dialog with a wheel for each shown field (0 year,
// 1 month, 2 day, 3 hour, 4 minute, 5 second), starting at now; the choose button calls the listener with the picked
// time in milliseconds (fields not shown keep now's values) and closes the dialog.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * In this stub the picker opens as a plain centred Dialog, unlike the library's
 * CardDatePickerDialog, which slides up from the bottom of the screen as a bottom sheet.
 */
public class CardDatePickerDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar time = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    private CardDatePickerDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        time.set(Calendar.MILLISECOND, 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int type : builder.displayType) {
            final int field = FIELDS[type];
            final String label = LABELS[type];
            NumberPicker wheel = new NumberPicker(context);
            range(wheel, field == Calendar.YEAR ? 1900 : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0,
                    field == Calendar.YEAR ? 2100 : field == Calendar.MONTH ? 12 : field == Calendar.DAY_OF_MONTH ? 31
                            : field == Calendar.HOUR_OF_DAY ? 23 : 59, label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = field == Calendar.DAY_OF_MONTH ? newVal : time.get(Calendar.DAY_OF_MONTH);
                time.set(Calendar.DAY_OF_MONTH, 1);
                time.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
                showTime();
            });
            wheels[type] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        showTime();
        root.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        if (builder.showBackNow) {
            Button now = new Button(context);
            now.setText("回到现在");
            now.setOnClickListener(v -> {
                time.setTimeInMillis(System.currentTimeMillis());
                time.set(Calendar.MILLISECOND, 0);
                showTime();
            });
            buttons.addView(now);
        }
        Button choose = new Button(context);
        choose.setText(builder.chooseText);
        choose.setTextColor(builder.themeColor);
        choose.setOnClickListener(v -> {
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.invoke(picked());
            }
        });
        buttons.addView(choose);
        root.addView(buttons);
        setContentView(root);
    }

    /** Turns the wheels to the time held (the day wheel holding the month's days). */
    private void showTime() {
        if (wheels[2] != null) {
            range(wheels[2], 1, time.getActualMaximum(Calendar.DAY_OF_MONTH), LABELS[2]);
        }
        for (int type = 0; type < 6; type++) {
            if (wheels[type] != null) {
                wheels[type].setValue(time.get(FIELDS[type]) + (type == 1 ? 1 : 0));
            }
        }
    }

    /** The time the wheels show (a day past the month's end taken as its last day). */
    private long picked() {
        Calendar c = (Calendar) time.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }

    /** Sets the wheel's values, each shown with the label after it. */
    private static void range(NumberPicker wheel, int min, int max, String label) {
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (min + i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(shown);
    }

    public static class Builder {
        private final Context context;
        private List<Integer> displayType = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
        private boolean showBackNow = true;
        private int themeColor = 0xFF0A84FF;
        private String chooseText = "确定";
        private Function1<? super Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDisplayType(List<Integer> types) {
            displayType = types;
            return this;
        }

        /** The card's background look; the stand-in draws a plain dialog. */
        public Builder setBackGroundModel(int model) {
            return this;
        }

        public Builder showBackNow(boolean showBackNow) {
            this.showBackNow = showBackNow;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
