package com.jalnolia.oaapp.utils;

import android.content.Context;

import com.jalnolia.oaapp.MyService;
import com.jalnolia.oaapp.xiaomi.bean.ChatMsg;

/** Stores a chat message in the local chat tables, as the message service does. */
public class ChatMsgUtils {
    /** type "USER" (single chat) or "TOPIC" (group chat). */
    public static void chatMessage(ChatMsg message, String type, Context context) {
        new MyService().chatMessage(message, type, context);
    }
}
