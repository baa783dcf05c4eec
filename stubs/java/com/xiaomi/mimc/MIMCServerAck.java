/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCServerAck: the in-process MIMC cloud (MimcCloud) sends it back to the
 * sender once it has taken a message, with the sequence number it gave the message.
 */
package com.xiaomi.mimc;

public class MIMCServerAck {
    private final String packetId;
    private final long sequence;

    MIMCServerAck(String packetId, long sequence) {
        this.packetId = packetId;
        this.sequence = sequence;
    }

    public String getPacketId() {
        return packetId;
    }

    public long getSequence() {
        return sequence;
    }
}
