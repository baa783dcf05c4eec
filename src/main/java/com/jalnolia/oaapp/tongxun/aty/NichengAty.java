/*
 * Edits the nickname. The field starts with the stored nickname, and saving sends the trimmed text
 * to the back end. When the back end accepts it, the nickname is stored under the same preference
 * path and key and the page closes.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the signed-in user's nickname.
 */
@Layout(R.layout.aty_nicheng)
public class NichengAty extends BaseAty {
    private EditText et;

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("昵称");
        et = findViewById(R.id.et);
        et.setText(Preferences.getInstance().getString(me, "companyUserNickName", "companyUserNickName"));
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
        findViewById(R.id.tv_baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of only spaces counts as empty: "  " is refused with a toast
                // and no request is sent.
                final String text = et.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(me, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("companyUserNickName", text);
                HttpRequest.JSONPOST(me, UpdateCompanyUserNickName + "?token=" + token, new Gson().toJson(map), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A request error shows nothing and leaves the page open for another try.
                        if (error == null) {
                            Map<String, String> info = JSONUtils.parseKeyAndValueToMap(response);
                            // The back end's message is shown whatever the code.
                            Toast.makeText(me, info.get("message"), Toast.LENGTH_SHORT).show();
                            if (info.get("code").equals("0")) {
                                // Written under the same path and key that initViews reads, so
                                // reopening shows the new name.
                                Preferences.getInstance().set(me, "companyUserNickName", "companyUserNickName", text);
                                finish();
                            }
                        }
                    }
                });
            }
        });
    }
}
