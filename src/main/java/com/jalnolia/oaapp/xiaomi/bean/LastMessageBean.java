/*
 * A plain mutable holder for one message record. It carries sender and receiver identifiers, the
 * payload and sequence as strings, a business type, extra data, a conversation flag and an index.
 * It has the same fields as SecondLastMessageBean except that it adds fromUuid and has no id. No
 * constructor or setter validates its input.
 */
package com.jalnolia.oaapp.xiaomi.bean;

public class LastMessageBean {

   /**
    * The sender id is a long, while toUuid is a String, so the two ids cannot be compared directly
    * without conversion.
    */
   private long fromUuid;
   private String fromAccount;
   private String toUuid;
   private String toAccount;
   private String payload;
   private String sequence;
   private String bizType;
   private String msgExtra;
   /**
    * The getter for this flag is getConversation rather than isConversation, so bean tools that
    * expect the is-prefix for booleans will not find it.
    */
   private boolean conversation;
   private int convIndex;


    /**
     * Each argument is stored exactly as given: nulls are kept, and there are no range checks on
     * convIndex.
     */
    public LastMessageBean(long fromUuid, String fromAccount, String toUuid, String toAccount, String payload, String sequence, String bizType, String msgExtra, boolean conversation, int convIndex) {
        this.fromUuid = fromUuid;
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

    /**
     * This constructor leaves every string null, fromUuid and convIndex at 0, and conversation
     * false until the setters are called.
     */
    public LastMessageBean() {
    }

    public long getFromUuid() {
        return fromUuid;
    }

    public void setFromUuid(long fromUuid) {
        this.fromUuid = fromUuid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToUuid() {
        return toUuid;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMsgExtra() {
        return msgExtra;
    }

    public void setMsgExtra(String msgExtra) {
        this.msgExtra = msgExtra;
    }

    public boolean getConversation() {
        return conversation;
    }

    public void setConversation(boolean conversation) {
        this.conversation = conversation;
    }

    public int getConvIndex() {
        return convIndex;
    }

    public void setConvIndex(int convIndex) {
        this.convIndex = convIndex;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and the boolean are not, so a
        // null payload prints as payload='null' and a zero index prints as convIndex=0.
        return "LastMessageBean{" +
                "fromUuid=" + fromUuid +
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
