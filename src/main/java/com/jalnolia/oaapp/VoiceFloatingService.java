/*
 * Keeps a floating voice-call view on screen while the service exists. onCreate builds the view
 * and registers a local receiver for the show and dismiss actions; each start request shows the
 * view and sets its click to open VoiceCallActivity and hide the view. onDestroy hides the view,
 * drops it and unregisters the receiver. The static isStart lets other code check whether an
 * instance is alive.
 */
package com.jalnolia.oaapp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnolia.oaapp.xiaomi.ui.VoiceCallActivity;
import com.jalnolia.oaapp.xuanfu.VoiceFloatingView;

public class VoiceFloatingService extends Service {

    VoiceFloatingService voiceFloatingService = null;
    VoiceFloatingView voiceFloatingView;
    /**
     * Public so senders can build matching intents; these actions arrive only when sent through
     * LocalBroadcastManager, not through a system-wide broadcast.
     */
    public static String ACTION_SHOW_FLOATING = "action_show_floating";
    public static String ACTION_DISMISS_FLOATING = "action_dismiss_floating";
    //服务是否开启了
    public static boolean isStart;

    @Override
    public void onCreate() {
        super.onCreate();
        voiceFloatingService = this;
        // Set true here and false in onDestroy, so it is true only between those two calls.
        isStart = true;
        voiceFloatingView = new VoiceFloatingView(VoiceFloatingService.this);
        IntentFilter intentFilter = new IntentFilter(ACTION_SHOW_FLOATING);
        intentFilter.addAction(ACTION_DISMISS_FLOATING);
        // Registered on LocalBroadcastManager, so only broadcasts sent through the same manager in
        // this process arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so starting a running service shows the same view again and
        // replaces its click listener instead of creating a second view.
        voiceFloatingView.show();
        voiceFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VoiceFloatingService.this, VoiceCallActivity.class);
                // A service has no activity task to launch into, so the new activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                // The view hides once the call screen opens; an ACTION_SHOW_FLOATING broadcast or
                // another start request shows it again.
                voiceFloatingView.dismiss();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the reference is dropped so the view does not stay on screen after the
        // service ends.
        voiceFloatingView.dismiss();
        voiceFloatingView = null;
        isStart = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored; the filter admits only these two.
            if (VoiceFloatingService.ACTION_SHOW_FLOATING.equals(intent.getAction())) {
                voiceFloatingView.show();
            } else if (VoiceFloatingService.ACTION_DISMISS_FLOATING.equals(intent.getAction())) {
                voiceFloatingView.dismiss();
            }
        }
    };


}
