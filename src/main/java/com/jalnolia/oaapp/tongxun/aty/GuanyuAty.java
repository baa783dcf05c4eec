/*
 * Shows the app name with its version and, on opening, sends that version to the back end. When
 * the back end answers with code "0", GengxinDialog shows the whole response. If the user accepts,
 * the new version's address opens in whatever app handles it.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.UpdateBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.GengxinDialog;

import java.util.Map;

/**
 * About: the app's version, and the update check, which offers a newer version when the back end names one.
 */
@Layout(R.layout.aty_guanyu)
public class GuanyuAty extends BaseAty {

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        // Stays empty when the package lookup fails, and the empty string is then both shown and
        // sent.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + version);
        HttpRequest.JSONPOST(me, GetSystemAppVersion + "?token=" + token, new Gson().toJson(new UpdateBean("1", version)), new ResponseListener() {
            @Override
            public void onResponse(final String response, Exception error) {
                // Any other code, or a request error, shows nothing.
                if (error == null && JSONUtils.parseKeyAndValueToMap(response).get("code").equals("0")) {
                    new GengxinDialog(me, response, new GengxinDialog.SignListener() {
                        @Override
                        public void shengji() {
                            // The response is parsed again at tap time to take the address from
                            // its data object.
                            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(JSONUtils.parseKeyAndValueToMap(response).get("data"));
                            // ACTION_VIEW lets the system pick the app for the address, typically
                            // a browser.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get("systemAppVersionUrl"))));
                        }
                    }).show();
                }
            }
        });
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
