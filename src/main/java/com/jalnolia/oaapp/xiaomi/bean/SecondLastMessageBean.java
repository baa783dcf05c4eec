package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SecondLastMessageBean {
    @Id(autoincrement = true)
    private Long id = null;

    private String fromAccount;

    private String toUuid;

    private String toAccount;

    private String payload;

    private String sequence;

    private String bizType;

    private String msgExtra;

    private boolean conversation;

    private int convIndex;

    @Generated(hash = 1630627637)
    public SecondLastMessageBean() {
    }

    @Generated(hash = 1421345435)
    public SecondLastMessageBean(Long id, String fromAccount, String toUuid, String toAccount,
            String payload, String sequence, String bizType, String msgExtra,
            boolean conversation, int convIndex) {
        this.id = id;
        this.fromAccount = fromAccount;
        this.toUuid = toUuid;
        this.toAccount = toAccount;
        this.payload = payload;
        this.sequence = sequence;
        this.bizType = bizType;
        this.msgExtra = msgExtra;
        this.conversation = conversation;
        this.convIndex = convIndex;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToUuid() {
        return this.toUuid;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public String getToAccount() {
        return this.toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getPayload() {
        return this.payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getSequence() {
        return this.sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getBizType() {
        return this.bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMsgExtra() {
        return this.msgExtra;
    }

    public void setMsgExtra(String msgExtra) {
        this.msgExtra = msgExtra;
    }

    public boolean getConversation() {
        return this.conversation;
    }

    public void setConversation(boolean conversation) {
        this.conversation = conversation;
    }

    public int getConvIndex() {
        return this.convIndex;
    }

    public void setConvIndex(int convIndex) {
        this.convIndex = convIndex;
    }

    @Override
    public String toString() {
        return "SecondLastMessageBean{" +
                "id=" + id +
                ", fromAccount='" + fromAccount + '\'' +
                ", toUuid='" + toUuid + '\'' +
                ", toAccount='" + toAccount + '\'' +
                ", payload='" + payload + '\'' +
                ", sequence='" + sequence + '\'' +
                ", bizType='" + bizType + '\'' +
                ", msgExtra='" + msgExtra + '\'' +
                ", conversation=" + conversation +
                ", convIndex=" + convIndex +
                '}';
    }
}
