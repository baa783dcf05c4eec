/*
 * Shows one of two bundled HTML pages in a WebView. The string extra "flag" chooses both the title
 * and the asset file, and the back arrow closes the screen.
 */
package com.jalnolia.oaapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * The privacy policy (extra flag "1") or the user agreement (any other flag), shipped with the app.
 */
@Layout(R.layout.aty_qiancheng)
public class ProtocolWebActivity extends BaseAty {

    @Override
    public void initViews() {
        super.initViews();
        // "1".equals(...) is false for a null extra, so a missing flag shows the user agreement
        // instead of throwing.
        boolean privacy = "1".equals(getIntent().getStringExtra("flag"));
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? "隐私权政策" : "用户协议");
        ((WebView) findViewById(R.id.web)).loadUrl("file:///android_asset/" + (privacy ? "privacy.html" : "agreement.html"));
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
