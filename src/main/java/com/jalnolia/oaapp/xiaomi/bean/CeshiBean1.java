package com.jalnolia.oaapp.xiaomi.bean;

/**
 * Gson bean of a MIMC message as the app packs it: msgId, timestamp and the message bytes in
 * Base64 (payload).
 */
public class CeshiBean1 {
    private String msgId;
    private long timestamp;
    private String payload;

    public String getMsgId() {
        return msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPayload() {
        return payload;
    }
}
