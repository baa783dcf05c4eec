/*
 * Stand-in for TUIKit's PopWindowUtil (TUIKit is not served here): shows a view in a pop-up window at a point of
 * another view.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    /** Shows windowView at (x, y) inside parent; the window closes on a touch outside it. */
    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
        return popup;
    }
}
