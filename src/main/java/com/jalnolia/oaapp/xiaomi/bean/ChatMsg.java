package com.jalnolia.oaapp.xiaomi.bean;

import java.io.Serializable;

/**
 * One chat message as UserManager hands it to MyService: single chat (single true, groupID "")
 * or group chat (groupID = topic id). Put into the "tongxun.jalnolia" broadcast as a
 * Serializable extra.
 */
public class ChatMsg implements Serializable {
    private String fromAccount;
    private String toAppAccount;
    private String bizType;
    private String groupID;
    private long sequence;
    private boolean single;
    private Msg msg;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAppAccount() {
        return toAppAccount;
    }

    public void setToAppAccount(String toAppAccount) {
        this.toAppAccount = toAppAccount;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public boolean getSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ChatMsg{fromAccount=" + fromAccount + ", toAppAccount=" + toAppAccount + ", bizType=" + bizType
                + ", groupID=" + groupID + ", sequence=" + sequence + ", single=" + single
                + (msg == null ? "" : ", msgId=" + msg.getMsgId() + ", timestamp=" + msg.getTimestamp()
                + ", payload=" + (msg.getPayload() == null ? null : new String(msg.getPayload()))) + "}";
    }
}
