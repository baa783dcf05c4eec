/*
 * Shows the phone number stored in preferences under companyUserPhone; nothing on this page
 * changes it.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * The phone number the account signs in with.
 */
@Layout(R.layout.aty_genghuan)
public class GenghuanAty extends BaseAty {

    @Override
    public void initViews() {
        // The number is read once, when the page opens.
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("手机号");
        ((TextView) findViewById(R.id.tv_phone)).setText(Preferences.getInstance().getString(me, "companyUserPhone", "companyUserPhone"));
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
