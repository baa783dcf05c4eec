package com.jalnolia.oaapp.netlinster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Hears Android's connectivity broadcasts and tells each change as a {@link NetWorkState}:
 * WIFI, GPRS for mobile data, NONE without a connection. Registered for ConnectivityManager.CONNECTIVITY_ACTION.
 */
public abstract class NetStateReceiver extends BroadcastReceiver {

    public abstract void onNetWorkStateChange(NetWorkState netWorkState);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state at registration is not a change.
        if (isInitialStickyBroadcast()) return;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onNetWorkStateChange(NetWorkState.NONE);
        } else {
            onNetWorkStateChange(info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.WIFI : NetWorkState.GPRS);
        }
    }
}
