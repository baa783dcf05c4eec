/*
 * Sends debug messages to the Android log under one fixed "chatui" tag.
 */
package com.jalnolia.oaapp.xiaomi.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String log) {
        Log.d("chatui", log);
    }

}
