package com.jalnolia.oaapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app with the given package name is installed.
 */
public class IsInstalled {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
