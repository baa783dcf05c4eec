/*
 * Six kinds of message content; ordinals run from TEXT at 0 to LOCATION at 5.
 */
package com.jalnolia.oaapp.xiaomi.bean;

//消息类型
public enum MsgType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
