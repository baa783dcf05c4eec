/*
 * Stand-in for TUIKit's ChatLayout (TUIKit is not served here): the messages of one chat (a user or a group) from
 * the in-process IM cloud (ImCloud), oldest first, mine on the right, with an input and a send button; it follows
 * the cloud while it is shown and marks the chat read as it shows it.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ListRows;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Shows one chat's messages from ImCloud as text bubbles with a text input, far less than TUIKit's
 * chat layout, which also has a title bar and other message kinds.
 */
public class ChatLayout extends LinearLayout {
    private final ScrollView scroll;
    private final LinearLayout messages;
    private final EditText input;
    private final ImCloud.Listener listener = this::refresh;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F3F5"));
        scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setId(R.id.chat_message_layout);
        messages.setOrientation(VERTICAL);
        scroll.addView(messages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        int pad = ListRows.dp(context, 8);
        bar.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setId(R.id.chat_message_input);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = ListRows.text(context, "发送", 15, "#FFFFFF");
        send.setId(R.id.send_btn);
        send.setPadding(pad * 2, pad, pad * 2, pad);
        send.setBackgroundColor(Color.parseColor("#3B7CFF"));
        send.setOnClickListener(v -> send());
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Kept for the TUIKit call order (initDefault, then setChatInfo); the views are made with the layout. */
    public void initDefault() {
    }

    /** Shows this chat and follows it from now on. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        ImCloud.addListener(listener);
        refresh();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Stops following the chat. */
    public void exitChat() {
        ImCloud.removeListener(listener);
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    /**
     * Only text can be sent here, while TUIKit's input also sends pictures, files and voice.
     */
    private void send() {
        String text = input.getText().toString().trim();
        String me = ImCloud.loginUser();
        if (text.isEmpty() || chatInfo == null || me == null) return;
        ImCloud.Message m = ImCloud.sendText(me, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null, text);
        if (m == null) {
            ToastUtil.toastShortMessage("发送失败");
            return;
        }
        input.setText("");
        refresh();
    }

    /**
     * Rebuilds every message row on each change, unlike TUIKit's recycled message list.
     */
    private void refresh() {
        String me = ImCloud.loginUser();
        if (chatInfo == null || me == null) return;
        boolean group = isGroup();
        ImCloud.markRead(me, chatInfo.getId(), group);
        messages.removeAllViews();
        Context context = getContext();
        int pad = ListRows.dp(context, 10);
        for (ImCloud.Message m : ImCloud.messages(me, chatInfo.getId(), group)) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            if (m.tips) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(ListRows.text(context, m.text, 12, "#999999"));
            } else {
                boolean mine = m.sender.equals(me);
                row.setGravity(mine ? Gravity.END : Gravity.START);
                if (group && !mine) row.addView(ListRows.text(context, ImCloud.title(me, m.sender, false), 12, "#999999"));
                TextView bubble = ListRows.text(context, m.text, 15, mine ? "#FFFFFF" : "#333333");
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor(mine ? "#3B7CFF" : "#FFFFFF"));
                bg.setCornerRadius(ListRows.dp(context, 6));
                bubble.setBackground(bg);
                bubble.setPadding(pad, pad / 2, pad, pad / 2);
                row.addView(bubble);
            }
            messages.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
    }

    @Override
    protected void onDetachedFromWindow() {
        exitChat();
        super.onDetachedFromWindow();
    }
}
