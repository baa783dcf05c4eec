/*
 * Shows one apply's details from parameters passed in at launch. initViews sets up the title, the
 * web view and the attachment list. initDatas posts the company ID, apply id and type to the back
 * end. A success reply supplies the page URL, which is loaded into the web view, and the
 * attachment list, which fills the adapter. A failure reply shows its message as a toast. Network
 * errors are ignored silently.
 */
package com.jalnolia.oaapp.shenpi.aty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.FujianAdapter;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.FaqiInfoBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.Map;

/**
 * 审批详情 (parameters title = applyTitle, type 1/2/3, id = companyApplyID): the apply's workflow page from the back
 * end in a web view, and its attachments below it.
 */
@Layout(R.layout.aty_faqi_info)
public class FaqiInfoAty extends BaseAty {
    /**
     * Loaded only once the reply arrives; until then it stays blank.
     */
    private WebView web;
    /**
     * Filled from the fileList in the reply, one row per attachment map.
     */
    private FujianAdapter fujianAdapter;

    @Override
    public void initViews() {
        super.initViews();
        web = findViewById(R.id.web);
        initWeb(web.getSettings(), web);
        // With a WebViewClient set, links in the page open inside this WebView instead of being
        // handed to another app.
        web.setWebViewClient(new WebViewClient());
        ((TextView) findViewById(R.id.tv_title)).setText(getParameter().getString("title"));
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(me));
        fujianAdapter = new FujianAdapter(R.layout.item_fujian);
        recy.setAdapter(fujianAdapter);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // The company ID stored by LoginAty at sign-in goes into the request body.
        String companyID = Preferences.getInstance().getString(me, "companyID", "companyID");
        // The body carries company, apply id and type, e.g. a type 2 apply with id "15" for the
        // user's company.
        HttpRequest.JSONPOST(me, GetCompanyApplyUrl + "?token=" + token,
                new Gson().toJson(new FaqiInfoBean(companyID, parameter.getString("id"), parameter.getInt("type"))),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A network error leaves the page blank with no message.
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code").equals("0")) {
                                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                // The page URL comes from the back end rather than being built
                                // here.
                                web.loadUrl(data.get("url"));
                                // fileList is parsed into a list of string maps, the row form
                                // FujianAdapter receives.
                                fujianAdapter.setNewData(JSONUtils.parseKeyAndValueToMapList(data.get("fileList")));
                            } else {
                                // The server's own message is shown, and the screen stays open.
                                toast(map.get("message"));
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
