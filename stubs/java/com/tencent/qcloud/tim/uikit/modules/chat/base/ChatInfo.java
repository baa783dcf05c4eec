/*
 * Stand-in for TUIKit's ChatInfo (TUIKit is not served here): which chat to open: a user (type 1) or a group
 * (type 2, V2TIMConversation.V2TIM_GROUP), its id and the title to show.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
