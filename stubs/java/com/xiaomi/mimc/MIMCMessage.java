/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCMessage: a one-to-one message as the in-process MIMC cloud
 * (MimcCloud) hands it to the receiver's MIMCMessageHandler, or back to the sender on a send timeout.
 */
package com.xiaomi.mimc;

public class MIMCMessage {
    private final String packetId;
    private final long sequence;
    private final long timestamp;
    private final String fromAccount;
    private final String toAccount;
    private final byte[] payload;
    private final String bizType;

    MIMCMessage(String packetId, long sequence, long timestamp, String fromAccount, String toAccount,
                byte[] payload, String bizType) {
        this.packetId = packetId;
        this.sequence = sequence;
        this.timestamp = timestamp;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.payload = payload;
        this.bizType = bizType;
    }

    public String getPacketId() {
        return packetId;
    }

    public long getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getBizType() {
        return bizType;
    }
}
