package com.jalnolia.oaapp.xiaomi.ui;

import android.content.Intent;
import android.widget.TextView;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.VoiceFloatingService;
import com.jalnolia.oaapp.base.BaseAty;
import com.kongzue.baseframework.interfaces.Layout;

/**
 * The voice call screen (extra name: who is called). Making it small leaves the call in the
 * floating bubble of VoiceFloatingService, whose tap comes back here without extras; hanging up
 * ends the call and the bubble.
 */
@Layout(R.layout.activity_voice_call)
public class VoiceCallActivity extends BaseAty {
    /** Who the call in progress is with, kept while the bubble stands for it. */
    private static String callName = "";

    @Override
    public void initViews() {
        super.initViews();
        if (getIntent().getStringExtra("name") != null) {
            callName = getIntent().getStringExtra("name");
        }
        ((TextView) findViewById(R.id.tv_name)).setText(callName);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_suoxiao).setOnClickListener(v -> {
            startService(new Intent(this, VoiceFloatingService.class));
            finish();
        });
        findViewById(R.id.tv_guaduan).setOnClickListener(v -> {
            stopService(new Intent(this, VoiceFloatingService.class));
            callName = "";
            finish();
        });
    }
}
