/*
 * Runs as an unbound service that, while it exists, receives broadcasts with the action
 * "com.cwb.MyService" through a receiver registered on the application context in onCreate and
 * unregistered in onDestroy.
 */
package com.jalnolia.oaapp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class UploadMp4Service extends Service {
    /**
     * Created in onCreate and kept so onDestroy can unregister the same instance.
     */
    MyReceiver1 myreceiver;

    //onCreate为service的生命周期方法，特点：在service的生命周期内只会被调用一次
    @Override
    public void onCreate() {
        //实例化广播类也就是你需要接受到的广播
        myreceiver = new MyReceiver1();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying exactly this action string reach the receiver.
        intentFilter.addAction("com.cwb.MyService");
        //注册广播
        getApplicationContext().registerReceiver(myreceiver, intentFilter);

        super.onCreate();

    }


    //onDestroy为service的生命周期方法，特点：在service的生命周期内只会被调用一次
    @Override
    public void onDestroy() {
        // Unregistering goes through the application context because registering did;
        // unregistering a receiver that is not registered there throws IllegalArgumentException.
        super.onDestroy();
        //注销在onCreate中注册的广播
        getApplicationContext().unregisterReceiver(myreceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so callers get no IBinder.
        return null;
    }

    //自定义广播类
    private class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    }

}
