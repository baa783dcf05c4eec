/*
 * Stand-in for TUIKit's ConversationLayout (TUIKit is not served here): the signed-in user's conversations from
 * the in-process IM cloud (ImCloud), pinned ones first, then by the latest message; it follows every change of
 * the cloud while it is shown. Pin/unpin and delete act on the cloud.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the conversation list, with no title bar as in TUIKit; pin and delete change ImCloud
 * directly and then rebuild the list.
 */
public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout list;
    private final ImCloud.Listener listener = this::refresh;
    private boolean initialized;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new ConversationListLayout(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Loads the conversations and follows the cloud from now on. */
    public void initDefault() {
        initialized = true;
        ImCloud.addListener(listener);
        refresh();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        String me = ImCloud.loginUser();
        if (me == null) return;
        ImCloud.setTop(me, conversation.getConversationId(), !conversation.isTop());
        refresh();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        String me = ImCloud.loginUser();
        if (me == null) return;
        ImCloud.deleteConversation(me, conversation.getConversationId());
        refresh();
    }

    private void refresh() {
        String me = ImCloud.loginUser();
        List<ConversationInfo> rows = new ArrayList<>();
        if (me != null) {
            for (ImCloud.Conversation c : ImCloud.conversations(me)) {
                ConversationInfo info = new ConversationInfo();
                info.setConversationId(c.conversationID);
                info.setId(c.targetID);
                info.setGroup(c.group);
                info.setTitle(ImCloud.title(me, c.targetID, c.group));
                info.setIconUrl(c.group ? "" : ImCloud.faceUrl(c.targetID));
                info.setTop(c.isTop());
                info.setUnRead(c.getUnread());
                ImCloud.Message last = c.getLastMessage();
                if (last != null) {
                    boolean named = c.group && !last.tips && !last.sender.equals(me);
                    info.setLastMessageText(named ? ImCloud.title(me, last.sender, false) + ": " + last.text : last.text);
                    info.setLastMessageTime(last.time);
                }
                rows.add(info);
            }
        }
        list.setData(rows);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) {
            ImCloud.addListener(listener);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ImCloud.removeListener(listener);
        super.onDetachedFromWindow();
    }
}
