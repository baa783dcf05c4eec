/*
 * Searches for a user by phone number or 信号 and shows the match as a tappable result row. sousuo
 * refuses empty input with a toast, and otherwise posts the trimmed text to
 * verificationNewContact. On code "0" it keeps the returned data map, fills in the name, 信号 and
 * avatar, and shows the row. On any other code it hides the row and toasts the message. Tapping
 * the row passes the map and the label 添加好友 on to the next screen.
 */
package com.jalnolia.oaapp.home.aty;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.SendLoginSSMBean;
import com.jalnolia.oaapp.tongxun.aty.NewFriendInFoActivity;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.utils.StringUtils;

import java.util.Map;

/**
 * Add a friend: finds a user by phone number or 信号 (verificationNewContact); the user found opens in
 * NewFriendInFoActivity (parameter friend), whose "添加好友" leads to ApplyFriendActivity.
 */
@Layout(R.layout.activity_add_friend)
public class AddFriendActivity extends BaseAty {

    private EditText et;
    private View llJieguo;
    /**
     * Set only on a successful search; a failed search hides the row but leaves the previous map
     * here.
     */
    private Map<String, String> friend;

    @Override
    public void initViews() {
        super.initViews();
        et = findViewById(R.id.et);
        llJieguo = findViewById(R.id.ll_jieguo);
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
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sousuo();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the keyboard's default handling of the search key go on
                // after sousuo has sent the request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) sousuo();
                return false;
            }
        });
        llJieguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole result map under "friend" and the label 添加好友 under "agree".
                jump(NewFriendInFoActivity.class, new JumpParameter().put("friend", friend).put("agree", "添加好友"));
            }
        });
    }

    private void sousuo() {
        String text = et.getText().toString().trim();
        // Input made only of spaces trims to empty, so "   " gets the prompt and no request is
        // sent.
        if (text.equals("")) {
            Toast.makeText(me, "请输入手机号或信号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is wrapped in a SendLoginSSMBean whether it is a phone number or a 信号; the
        // inherited token goes in the query string.
        HttpRequest.JSONPOST(me, verificationNewContact + "?token=" + token, new Gson().toJson(new SendLoginSSMBean(text)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // On a transport error nothing on screen changes: the row and friend keep their
                // previous state.
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals("0")) {
                        // The data field is itself a JSON object, parsed again into a flat map of
                        // its keys.
                        friend = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        llJieguo.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_name)).setText(friend.get("companyUserName"));
                        ((TextView) findViewById(R.id.tv_xinhao)).setText("信号:" + friend.get("companyUserOANO"));
                        ImageView iv = findViewById(R.id.iv);
                        // With no image URL the view is left as it was; no placeholder is set
                        // here.
                        if (!StringUtils.isEmpty(friend.get("companyUserImg"))) {
                            Glide.with(me).load(friend.get("companyUserImg")).into(iv);
                        }
                    } else {
                        // Hiding the row on failure means a tap cannot open the previous result.
                        llJieguo.setVisibility(View.GONE);
                        Toast.makeText(me, map.get("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
