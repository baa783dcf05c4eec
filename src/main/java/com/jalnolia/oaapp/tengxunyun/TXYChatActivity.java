/*
 * Opens one Tencent IM conversation described by the ChatInfo in the Intent. It titles the page
 * with the chat name and hands the conversation to the UIKit ChatLayout, which shows the messages
 * and the input.
 */
package com.jalnolia.oaapp.tengxunyun;

import android.view.View;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.Layout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * The Tencent IM chat of one user or group (Intent extra chatInfo): its messages, the input and the send button.
 */
@Layout(R.layout.activity_txy_chat)
public class TXYChatActivity extends BaseAty {

    private ChatLayout chatLayout;

    @Override
    public void initViews() {
        super.initViews();
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        ((TextView) findViewById(R.id.tv_title)).setText(chatInfo.getChatName());
        chatLayout = findViewById(R.id.chat_layout);
        // initDefault sets up the layout's default parts before setChatInfo binds it to this
        // conversation.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the layout the chat is left once the activity is destroyed.
        chatLayout.exitChat();
    }
}
