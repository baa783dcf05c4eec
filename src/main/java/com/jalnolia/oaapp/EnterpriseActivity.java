/*
 * Shows the company registration screen: initViews sets the bar title, and setEvents makes the
 * back arrow close the screen.
 */
package com.jalnolia.oaapp;

import android.view.View;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.Layout;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * Registering as a company: where it is done.
 */
@Layout(R.layout.activity_enterprise)
public class EnterpriseActivity extends BaseAty {

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("企业注册");
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this screen. No result is set for the caller here.
                finish();
            }
        });
    }
}
