// Stand-in for kongzue BaseFramework's Preferences, on SharedPreferences (one file per name).
package com.kongzue.baseframework.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static Preferences instance;

    public static synchronized Preferences getInstance() {
        if (instance == null) instance = new Preferences();
        return instance;
    }

    private SharedPreferences file(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** An unset value reads back as the key's own text (the app's comments rely on it). */
    public String getString(Context context, String fileName, String key) {
        return file(context, fileName).getString(key, key);
    }

    public void set(Context context, String fileName, String key, String value) {
        file(context, fileName).edit().putString(key, value).commit();
    }

    public void cleanAll(Context context, String fileName) {
        file(context, fileName).edit().clear().commit();
    }
}
