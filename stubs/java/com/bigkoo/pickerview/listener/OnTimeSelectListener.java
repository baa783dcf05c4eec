// Stand-in for Android-PickerView's OnTimeSelectListener: the time picked (the view is the one show was given, here none).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
