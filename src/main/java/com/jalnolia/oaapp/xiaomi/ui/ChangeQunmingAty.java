/*
 * Edits a group's name and saves it on the MIMC topic through its REST path, and holds saveTopic,
 * which the announcement screen also calls with its own bean and result. The field starts with the
 * current name; on done the trimmed text is checked, a PUT is sent, and only a successful reply
 * hands the result back and closes the screen.
 */
package com.jalnolia.oaapp.xiaomi.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.ChangeQunBean;
import com.jalnolia.oaapp.xiaomi.common.UserManager;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Renames a group (JumpParameter id = topic id, name, gonggao): the new name is the MIMC topic's
 * extra (its shown name); responds name "1111" and qunming = the new name.
 */
@Layout(R.layout.aty_change_qunming)
public class ChangeQunmingAty extends BaseAty {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private EditText et;

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("群聊名称");
        et = findViewById(R.id.et);
        et.setText(getParameter().getString("name"));
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wancheng).setOnClickListener(v -> {
            // Trimming first means a name of only spaces counts as empty and sends no request.
            String qunming = et.getText().toString().trim();
            if (qunming.isEmpty()) {
                toast("请输入群聊名称");
                return;
            }
            // The current announcement from the parameters goes into the bean beside the new name,
            // so the PUT carries both.
            saveTopic(this, new ChangeQunBean("", "", getParameter().getString("gonggao"), qunming),
                    new JumpParameter().put("name", "1111").put("qunming", qunming));
        });
    }

    /**
     * Saves a change of the topic (JumpParameter id) on the MIMC topic; on success the screen responds with result
     * and closes, else it says 保存失败.
     */
    static void saveTopic(BaseAty aty, ChangeQunBean change, JumpParameter result) {
        // The path is the same topic URL UserManager builds; the token comes from the current MIMC
        // user, so newMIMCUser must have run before this is called.
        Request request = new Request.Builder()
                .url("https://mimc.chat.xiaomi.net/api/topic/" + UserManager.getInstance().appId + "/" + aty.getParameter().getString("id"))
                .addHeader("token", UserManager.getInstance().getMIMCUser().getToken())
                .put(RequestBody.create(JSON, new Gson().toJson(change)))
                .build();
        // enqueue runs the call off the main thread and its callbacks arrive on an OkHttp worker
        // thread, which is why toast, setResponse and finish are posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                aty.runOnUiThread(() -> aty.toast("保存失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success here is only an HTTP 2xx status; the body is not read, unlike
                // UserManager.call, which checks the JSON code for 200.
                boolean ok = response.isSuccessful();
                aty.runOnUiThread(() -> {
                    if (ok) {
                        aty.setResponse(result);
                        aty.finish();
                    } else {
                        aty.toast("保存失败");
                    }
                });
            }
        });
    }
}
