package com.jalnolia.oaapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels (TitlePopup places its menu with it).
 */
public class Util {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
