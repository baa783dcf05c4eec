package com.jalnolia.oaapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, read from its package.
 */
public class PackageUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
