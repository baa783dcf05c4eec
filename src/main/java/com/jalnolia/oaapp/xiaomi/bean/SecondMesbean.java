package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row per conversation of the chat list (greenDAO entity, table SECOND_MESBEAN).
 */
@Entity
public class SecondMesbean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String userName;//peer's name from the contact cache
    private String userImg;//peer's avatar file
    private String isDel;//"1" shown in the list, "2" hidden
    private int redPoint;//unread count
    private String qunId;//topic id, "" for a one-to-one chat
    private String qunName;//member names joined by 、
    private String userId;//companyUserID of the signed-in user who owns the row
    private String bizType;//type of the last message
    private byte[] payload;//body of the last message
    private String extra;//group display name
    private String UUID;
    private String timestamp;//epoch milliseconds as text
    private String userType;//"USER" or "TOPIC"
    private String fromAccount;
    private String toAccount;//peer id, or the members' ids joined by commas for a group

    public SecondMesbean() {
    }

    public SecondMesbean(Long id, String name, String userName, String userImg, String isDel,
            int redPoint, String qunId, String qunName, String userId, String bizType,
            byte[] payload, String extra, String UUID, String timestamp,
            String userType, String fromAccount, String toAccount) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.userImg = userImg;
        this.isDel = isDel;
        this.redPoint = redPoint;
        this.qunId = qunId;
        this.qunName = qunName;
        this.userId = userId;
        this.bizType = bizType;
        this.payload = payload;
        this.extra = extra;
        this.UUID = UUID;
        this.timestamp = timestamp;
        this.userType = userType;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getIsDel() {
        return this.isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public int getRedPoint() {
        return this.redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    public String getQunId() {
        return this.qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }

    public String getQunName() {
        return this.qunName;
    }

    public void setQunName(String qunName) {
        this.qunName = qunName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBizType() {
        return this.bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUUID() {
        return this.UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return this.toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
