package com.jalnolia.oaapp.xiaomi.bean;

import java.io.Serializable;

/**
 * The content of a chat message: the id and time the sender gave it and the payload bytes (text
 * as bytes, or a file link). Travels inside ChatMsg, so it is Serializable too.
 */
public class Msg implements Serializable {
    private String msgId;
    private long timestamp;
    private byte[] payload;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
