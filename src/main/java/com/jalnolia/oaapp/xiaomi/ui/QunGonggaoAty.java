package com.jalnolia.oaapp.xiaomi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.ChangeQunBean;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

/**
 * A group's announcement (JumpParameter id = topic id, name, isQunzhu "1" for the owner, gonggao).
 * The owner edits it and saves it on the MIMC topic, then responds name "1111"; others only read it.
 */
@Layout(R.layout.aty_qun_gonggao)
public class QunGonggaoAty extends BaseAty {
    private EditText et;

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("群公告");
        et = findViewById(R.id.et);
        et.setText(getParameter().getString("gonggao"));
        if (!"1".equals(getParameter().getString("isQunzhu"))) {
            et.setEnabled(false);
            findViewById(R.id.tv_wancheng).setVisibility(View.GONE);
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wancheng).setOnClickListener(v -> {
            String bulletin = et.getText().toString().trim();
            if (bulletin.isEmpty()) {
                toast("请输入群公告");
                return;
            }
            ChangeQunmingAty.saveTopic(this, new ChangeQunBean("", "", bulletin, ""), new JumpParameter().put("name", "1111"));
        });
    }
}
