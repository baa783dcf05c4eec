/*
 * Shows one workbench module in a web view. initViews sets up the view and the title, initDatas
 * asks the back end for the module's address by company and module id and loads it, and setEvents
 * wires the back button. The web field is shared with QianchengAtyTitle, which keeps this setup
 * but loads an address of its own.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.LianjieBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.Map;

/**
 * A workbench module's page (parameters title and id = moduleWorkbenchButtonID): its address comes from the back
 * end and shows in a web view.
 */
@Layout(R.layout.aty_qiancheng)
public class QianchengAty extends BaseAty {
    /**
     * Protected so the subclass loads into the same view.
     */
    protected WebView web;

    @Override
    public void initViews() {
        super.initViews();
        web = findViewById(R.id.web);
        initWeb(web.getSettings(), web);
        // With a WebViewClient set, links followed in the page load inside this view instead of
        // being handed to another app.
        web.setWebViewClient(new WebViewClient());
        ((TextView) findViewById(R.id.tv_title)).setText(getParameter().getString("title"));
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // Without an id there is no module to ask about, so the page stays blank.
        if (parameter.getString("id") == null) return;
        String companyID = Preferences.getInstance().getString(me, "companyID", "companyID");
        HttpRequest.JSONPOST(me, GetCompanyUserModuleWorkbenchButtonUrl + "?token=" + token,
                new Gson().toJson(new LianjieBean(companyID, parameter.getString("id"))), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Any other code, or a request error, leaves the view empty.
                            if (map.get("code").equals("0")) {
                                // The address sits inside the data object, which is parsed as a
                                // second map.
                                web.loadUrl(JSONUtils.parseKeyAndValueToMap(map.get("data")).get("url"));
                            }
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
