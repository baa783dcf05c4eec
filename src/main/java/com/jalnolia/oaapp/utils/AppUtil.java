package com.jalnolia.oaapp.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Process;

/**
 * Checks of the device's location service and of the app's location permission as the system's app-ops see it.
 */
public class AppUtil {

    /** Whether the device's location service has a provider on (GPS or network). */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The app-ops mode (AppOpsManager.MODE_ALLOWED, MODE_IGNORED, ...) of the operation for this app. op is the
     * system's internal number of the operation, opStr its public name, which is what is asked for.
     */
    public static int checkOp(Context context, int op, String opStr) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) return AppOpsManager.MODE_ALLOWED;
        return ops.checkOpNoThrow(opStr, Process.myUid(), context.getPackageName());
    }
}
