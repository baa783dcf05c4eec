/*
 * Shows one notice. initViews fills the title, name, time and source from the jump parameters.
 * initDatas posts the notice id and the stored companyID as JSON to getOneArticle and renders the
 * returned articleContent as HTML. A code other than "0" shows the server's message as a toast,
 * and a transport error leaves the content empty. The back arrow closes the screen.
 */
package com.jalnolia.oaapp.gongzuo.aty;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.NoticInfoBean;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.Map;

/**
 * One notice (parameters id, name, shijian, laiyuan, title): its title, time and source as the list gave them,
 * then its content from the back end.
 */
@Layout(R.layout.aty_notic_info)
public class NoticInfoAty extends BaseAty {
    /**
     * Kept as a field because it is filled later, from the response callback rather than in
     * initViews.
     */
    private TextView tvContent;

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText(getParameter().getString("title"));
        ((TextView) findViewById(R.id.tv_name)).setText(getParameter().getString("name"));
        ((TextView) findViewById(R.id.tv_time)).setText(getParameter().getString("shijian"));
        ((TextView) findViewById(R.id.tv_company)).setText(getParameter().getString("laiyuan"));
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // getOneArticle and token are inherited, not declared here; the token goes in the query
        // string and the body is a NoticInfoBean serialised by Gson.
        HttpRequest.JSONPOST(me, getOneArticle + "?token=" + token,
                new Gson().toJson(new NoticInfoBean(parameter.getString("id"),
                        Preferences.getInstance().getString(me, "companyID", "companyID"))), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // On a transport error nothing is shown, and the content view stays as
                        // initViews left it.
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // Any code other than "0" shows the server's message instead of
                            // content.
                            if (map.get("code").equals("0")) {
                                // The data field is itself a JSON object, parsed again into a flat
                                // map of its keys.
                                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                // Html.fromHtml turns the HTML into styled text, so tags such as
                                // <p> become paragraphs rather than appearing literally.
                                tvContent.setText(Html.fromHtml(data.get("articleContent")));
                            } else {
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
