package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One received group message (greenDAO entity); the group counterpart of SecondChatMessagesBean.
 */
@Entity
public class SecondChatMessagesQunBean {
    @Id(autoincrement = true)
    private Long id;
    private String sequence;
    private byte[] payload;
    private String timestamp;//epoch milliseconds as text
    private String msgId;
    private String groupID;//群id
    private String fromAccount;//发送人的 account
    private String bizType;//消息体的类型
    private String extra;//整个消息的自定义扩展属性
    private int convIndex;
    private String toAccount;//接收方的 account
    private String userType;//消息发送方的用户类型

    public SecondChatMessagesQunBean() {
    }

    public SecondChatMessagesQunBean(Long id, String sequence, byte[] payload, String timestamp,
            String msgId, String groupID, String fromAccount,
            String bizType, String extra, int convIndex, String toAccount,
            String userType) {
        this.id = id;
        this.sequence = sequence;
        this.payload = payload;
        this.timestamp = timestamp;
        this.msgId = msgId;
        this.groupID = groupID;
        this.fromAccount = fromAccount;
        this.bizType = bizType;
        this.extra = extra;
        this.convIndex = convIndex;
        this.toAccount = toAccount;
        this.userType = userType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSequence() {
        return this.sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getBizType() {
        return this.bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getConvIndex() {
        return this.convIndex;
    }

    public void setConvIndex(int convIndex) {
        this.convIndex = convIndex;
    }

    public String getToAccount() {
        return this.toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
