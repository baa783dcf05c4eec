/*
 * Four values; ordinals follow declaration order, so DEFAULT is 0 and SENT is 3.
 */
package com.jalnolia.oaapp.xiaomi.bean;

//消息发送状态
public enum MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
